/*
 * Follows the app from sign-in onward: LoginActivity takes a name and email, stores the signed-in
 * state and starts MainActivity, whose drug list opens a drug, whose brand list opens a brand.
 * Robolectric does not start the next activity by itself. Each step reads the intent the previous
 * screen asked for and builds the activity from it with listIn, which also waits for the list the
 * server fills. One test server serves the whole class.
 */
package com.app.paediatrics;

import static com.app.paediatrics.AppTestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.paediatrics.activity.BrandActivity;
import com.app.paediatrics.activity.DrugActivity;
import com.app.paediatrics.activity.FeedbackActivity;
import com.app.paediatrics.activity.LoginActivity;
import com.app.paediatrics.activity.MainActivity;
import com.app.paediatrics.calculator.FluidActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @ClassRule
    public static final ExternalResource SERVER = AppTestSupport.server();

    private static Intent signIn(String name, String email) {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.name)).setText(name);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        login.findViewById(R.id.login).performClick();
        // Robolectric records started activities instead of starting them. This takes the next one
        // from that queue, or null when the click started nothing, which is how a refused sign-in
        // shows.
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Starts the activity that the intent names and waits until the list has rows from the server.
     */
    private static <T extends Activity> RecyclerView listIn(Class<T> type, Intent intent, int list) throws Exception {
        // setup runs the activity through create, start and resume before the wait, as a launched
        // screen would be.
        return AppTestSupport.filledList(Robolectric.buildActivity(type, intent).setup().get(), list);
    }

    @Test
    public void signInKeepsTheUserAndOpensTheDrugList() throws Exception {
        Intent main = signIn("Asha", "asha@example.org");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertTrue(prefs.getBoolean("isLogin", false));
        assertEquals("asha@example.org", prefs.getString("email", null));
        RecyclerView drugs = listIn(MainActivity.class, main, R.id.drug_list);
        assertEquals(Arrays.asList("Amoxicillin", "Paracetamol", "Salbutamol"), titles(drugs));
        // The list's context is the activity that holds it, which gives access to the main
        // screen's other buttons.
        Activity mainScreen = (Activity) drugs.getContext();
        mainScreen.findViewById(R.id.fluid).performClick();
        // Each getNextStartedActivity call consumes one intent, so this check and the next see
        // only their own click.
        assertEquals(FluidActivity.class.getName(), shadowOf(mainScreen).getNextStartedActivity().getComponent().getClassName());
        mainScreen.findViewById(R.id.feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(mainScreen).getNextStartedActivity().getComponent().getClassName());

        // Once signed in, opening the login screen again finishes it at once and forwards to
        // MainActivity.
        Activity again = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyNameOrEmailIsRefused() {
        assertNull(signIn("", "asha@example.org"));
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        assertNull(signIn("Asha", ""));
        assertEquals("Please enter email", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may have stored the signed-in flag.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("isLogin", false));
    }

    @Test
    public void drugRowOpensTheDrugWithItsBrandsAndABrandRowOpensTheBrand() throws Exception {
        RecyclerView drugs = listIn(MainActivity.class, signIn("Asha", "asha@example.org"), R.id.drug_list);
        assertEquals(3, titles(drugs).size());
        // Rows exist as children only because listIn waited for the list to fill; child 0 is the
        // first row, Amoxicillin.
        drugs.getChildAt(0).performClick();
        Activity main = (Activity) drugs.getContext();
        Intent drugIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(DrugActivity.class.getName(), drugIntent.getComponent().getClassName());
        // The drug's id travels as a String extra.
        assertEquals("1", drugIntent.getStringExtra("id"));

        RecyclerView brands = listIn(DrugActivity.class, drugIntent, R.id.dbrand_list);
        Activity drug = (Activity) brands.getContext();
        assertEquals("Amoxicillin", ((TextView) drug.findViewById(R.id.htitle)).getText().toString());
        assertEquals("25-50 mg/kg/day in 3 divided doses", ((TextView) drug.findViewById(R.id.dose)).getText().toString());
        assertEquals(View.VISIBLE, drug.findViewById(R.id.XYZ).getVisibility());
        assertEquals(Arrays.asList("Amoxil Syrup", "Moxacil Drops"), titles(brands));

        // Child 1 is the second brand row. Its name, strength and indication go to BrandActivity
        // as String extras.
        brands.getChildAt(1).performClick();
        Intent brandIntent = shadowOf(drug).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), brandIntent.getComponent().getClassName());
        assertEquals("Moxacil Drops", brandIntent.getStringExtra("name"));
        assertEquals("100 mg/ml", brandIntent.getStringExtra("strength"));
        // Moxacil Drops has no indication, so the extra is an empty string rather than missing,
        // and the brand screen hides XYZ_ind for it.
        assertEquals("", brandIntent.getStringExtra("indication"));
        Activity brand = Robolectric.buildActivity(BrandActivity.class, brandIntent).setup().get();
        assertEquals(View.GONE, brand.findViewById(R.id.XYZ_ind).getVisibility());
    }
}
