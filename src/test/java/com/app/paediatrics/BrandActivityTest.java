/*
 * Starts the brand screen straight from an intent carrying the extras BrandListAdapter sends, with
 * no server. It checks how each value is shown: HTML values lose their tags, the composition keeps
 * its angle brackets as plain text, and a section is hidden only when its extra is exactly empty.
 */
package com.app.paediatrics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.paediatrics.activity.BrandActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBrandAndHidesOnlyExactlyEmptySections() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class)
                .putExtra("name", "Amoxil Syrup")
                .putExtra("strength", "<b>125 mg</b>/5 ml")
                .putExtra("composition", "Amoxicillin <trihydrate>")
                .putExtra("indication", "Otitis media")
                .putExtra("dose", "See amoxicillin")
                .putExtra("contraindication", " ")
                .putExtra("adverse", "");
        Activity brand = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();

        // The name is expected in two views, title and btitle.
        assertEquals("Amoxil Syrup", text(brand, R.id.title));
        assertEquals("Amoxil Syrup", text(brand, R.id.btitle));
        // The bold tags are rendered rather than shown, so the text holds no markup.
        assertEquals("125 mg/5 ml", text(brand, R.id.strength));
        assertEquals("Amoxicillin <trihydrate>", text(brand, R.id.composition));
        assertEquals("Otitis media", text(brand, R.id.indication));
        assertEquals("See amoxicillin", text(brand, R.id.dose));
        // One extra, adverse, is exactly empty, and XYZ goes. A single space is not treated as
        // empty, so XYZc stays, as does XYZ_ind.
        assertEquals(View.GONE, brand.findViewById(R.id.XYZ).getVisibility());
        assertEquals(View.VISIBLE, brand.findViewById(R.id.XYZc).getVisibility());
        assertEquals(View.VISIBLE, brand.findViewById(R.id.XYZ_ind).getVisibility());
    }
}
