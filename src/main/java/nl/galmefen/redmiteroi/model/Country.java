/*
 * Immutable holder for a country's name and its currency name, symbol and code.
 */
package nl.galmefen.redmiteroi.model;

public class Country {

    private String CountryCurrency;
    private String CurrencySymbol;
    private String CountryName;
    private String currencyCode;

    /**
     * Argument order differs from field order: currency name, country name, symbol, then code.
     * Swapping two of these strings still compiles.
     */
    public Country(String countryCurrency, String countryName, String currencySymbol, String currencyCode) {
        CountryCurrency = countryCurrency;
        CurrencySymbol = currencySymbol;
        CountryName = countryName;
        this.currencyCode = currencyCode;
    }

    public String getCountryName() {
        return CountryName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCountryCurrency() {
        return CountryCurrency;
    }

    public String getCurrencySymbol() {
        return CurrencySymbol;
    }

}
