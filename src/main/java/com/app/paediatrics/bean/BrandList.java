/*
 * Immutable record of one brand. BrandListParser fills it from a reply row, one JSON key per
 * field, and BrandListAdapter copies every getter into an intent extra of the same name. Adding a
 * field means changing the constructor, the parser and the adapter together. The fields are final,
 * so an item never changes once built.
 */
package com.app.paediatrics.bean;

/**
 * One brand of a drug. Name and composition are plain text, the other values HTML.
 */
public class BrandList {

    private final String name, strength, composition, indication, dose, contraindication, adverse;

    public BrandList(String name, String strength, String composition, String indication, String dose,
                     String contraindication, String adverse) {
        this.name = name;
        this.strength = strength;
        this.composition = composition;
        this.indication = indication;
        this.dose = dose;
        this.contraindication = contraindication;
        this.adverse = adverse;
    }

    public String getName() {
        return name;
    }

    public String getStrength() {
        return strength;
    }

    public String getComposition() {
        return composition;
    }

    public String getIndication() {
        return indication;
    }

    public String getDose() {
        return dose;
    }

    public String getContraindication() {
        return contraindication;
    }

    public String getAdverse() {
        return adverse;
    }
}
