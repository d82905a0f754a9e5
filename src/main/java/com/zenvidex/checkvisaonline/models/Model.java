/*
 * Plain holder for one country's name, flag image URL and link URL; HomeFragment builds one per
 * JSON entry through the three-argument constructor and hands the list to the grid adapter.
 */
package com.zenvidex.checkvisaonline.models;

public class Model {

    public String getCountryFlagUrl() {
        return countryFlagUrl;
    }

    private String countryName;
    private String countryFlagUrl;

    public String getCountryUrl() {
        return countryUrl;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryFlagUrl(String countryFlagUrl) {
        this.countryFlagUrl = countryFlagUrl;
    }

    public void setCountryUrl(String countryUrl) {
        this.countryUrl = countryUrl;
    }

    private String countryUrl;

    public Model() {
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Stores the three values exactly as given; nothing is checked, so null or empty strings pass
     * straight through to the getters.
     */
    public Model(String countryName, String countryFlagUrl, String countryUrl) {
        this.countryName = countryName;
        this.countryFlagUrl = countryFlagUrl;
        this.countryUrl = countryUrl;
    }

}
