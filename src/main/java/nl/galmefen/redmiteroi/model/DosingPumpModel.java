/*
 * Immutable record of one dosing-pump report: seven text fields identifying the report, farm and
 * currency, and eleven numbers describing the flock, water and fluralaner amounts. Every value is
 * set once in the constructor and only read back through getters. Nothing is computed or validated
 * here, so any figure that depends on others must already be worked out by the caller.
 */
package nl.galmefen.redmiteroi.model;

public class DosingPumpModel {

    private String CompanyName;
    private String ReportType;
    private String ContactName;
    private String FarmName;
    private String Country;
    private String MeasurementUnit;
    private String CurrencySymbol;

    /**
     * All numbers are doubles stored as passed, and no relation between them is checked; for
     * example, TotalBodyWeightToBeTreated is not compared with NumberOfHens times
     * AverageBodyWeightPerBird.
     */
    private double WaterConsumptionDuringAdministrationPeriod;
    private double NumberOfHens;
    private double AverageBodyWeightPerBird;
    /**
     * The one numeric field with no counterpart in MedicationModel.
     */
    private double InjectionRate;
    private double ConcentrationFluralaner;
    private double TotalBodyWeightToBeTreated;
    private double FluralanerDailyDoseOfBodyWeight;
    private double TotalFluralanerDailyDoseFlock;
    private double TotalFluralanerSolutionNeeded;
    private double VolumeOfFreshTapWaterInTheTank;
    private double FinalVolumeOfMedicatedWater;

    /**
     * Takes eighteen positional arguments, eleven of them doubles, so a swap compiles unnoticed.
     * companyName comes last among the strings although its field is declared first, and
     * injectionRate sits between averageBodyWeightPerBird and concentrationFluralaner.
     */
    public DosingPumpModel(String reportType, String contactName, String farmName, String country, String mesurementUnit,
                           String currencySymbol, String companyName,
                           double waterConsumptionDuringAdministrationPeriod,
                           double numberOfHens,
                           double averageBodyWeightPerBird,
                           double injectionRate,
                           double concentrationFluralaner,
                           double totalBodyWeightToBeTreated,
                           double fluralanerDailyDoseOfBodyWeight,
                           double totalFluralanerDailyDoseFlock,
                           double totalFluralanerSolutionNeeded,
                           double volumeOfFreshTapWaterInTheTank,
                           double finalVolumeOfMedicatedWater) {
        ReportType = reportType;
        ContactName = contactName;
        FarmName = farmName;
        Country = country;
        MeasurementUnit = mesurementUnit;
        CurrencySymbol = currencySymbol;
        CompanyName = companyName;
        WaterConsumptionDuringAdministrationPeriod = waterConsumptionDuringAdministrationPeriod;
        NumberOfHens = numberOfHens;
        AverageBodyWeightPerBird = averageBodyWeightPerBird;
        InjectionRate = injectionRate;
        ConcentrationFluralaner = concentrationFluralaner;
        TotalBodyWeightToBeTreated = totalBodyWeightToBeTreated;
        FluralanerDailyDoseOfBodyWeight = fluralanerDailyDoseOfBodyWeight;
        TotalFluralanerDailyDoseFlock = totalFluralanerDailyDoseFlock;
        TotalFluralanerSolutionNeeded  = totalFluralanerSolutionNeeded;
        VolumeOfFreshTapWaterInTheTank = volumeOfFreshTapWaterInTheTank;
        FinalVolumeOfMedicatedWater = finalVolumeOfMedicatedWater;

    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getReportType() {
        return ReportType;
    }

    public String getContactName() {
        return ContactName;
    }

    public String getFarmName() {
        return FarmName;
    }

    public String getCountry() {
        return Country;
    }

    public String getMeasurementUnit() {
        return MeasurementUnit;
    }

    public String getCurrencySymbol() {
        return CurrencySymbol;
    }

    public double getWaterConsumptionDuringAdministrationPeriod() {
        return WaterConsumptionDuringAdministrationPeriod;
    }

    /**
     * Stored as a double, so fractional head counts are accepted as given.
     */
    public double getNumberOfHens() {
        return NumberOfHens;
    }

    public double getAverageBodyWeightPerBird() {
        return AverageBodyWeightPerBird;
    }

    public double getInjectionRate() {
        return InjectionRate;
    }

    public double getConcentrationFluralaner() {
        return ConcentrationFluralaner;
    }

    public double getTotalBodyWeightToBeTreated() {
        return TotalBodyWeightToBeTreated;
    }

    public double getFluralanerDailyDoseOfBodyWeight() {
        return FluralanerDailyDoseOfBodyWeight;
    }

    public double getTotalFluralanerDailyDoseFlock() {
        return TotalFluralanerDailyDoseFlock;
    }

    public double getTotalFluralanerSolutionNeeded() {
        return TotalFluralanerSolutionNeeded;
    }

    public double getVolumeOfFreshTapWaterInTheTank() {
        return VolumeOfFreshTapWaterInTheTank;
    }

    /**
     * Returned exactly as passed to the constructor, like every other getter here.
     */
    public double getFinalVolumeOfMedicatedWater() {
        return FinalVolumeOfMedicatedWater;
    }
}
