/*
 * Immutable record of one drug. DrugListParser fills it, reading drugClass from the drug_class
 * key, and DrugListAdapter passes each value on as an intent extra. A new field has to be added to
 * the constructor, the parser and the adapter together.
 */
package com.app.paediatrics.bean;

/**
 * One drug of the drug list. Every value but id and title is HTML.
 */
public class DrugList {

    private final String id, title, dose, drugClass, indication, contraindication, adverse;

    public DrugList(String id, String title, String dose, String drugClass, String indication,
                    String contraindication, String adverse) {
        this.id = id;
        this.title = title;
        this.dose = dose;
        this.drugClass = drugClass;
        this.indication = indication;
        this.contraindication = contraindication;
        this.adverse = adverse;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDose() {
        return dose;
    }

    public String getDrugClass() {
        return drugClass;
    }

    public String getIndication() {
        return indication;
    }

    public String getContraindication() {
        return contraindication;
    }

    public String getAdverse() {
        return adverse;
    }
}
