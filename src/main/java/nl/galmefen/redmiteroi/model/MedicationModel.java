/*
 * Immutable record of one medication report: the same seven text fields as DosingPumpModel and ten
 * numbers on the flock, water and fluralaner amounts. Values are fixed in the constructor and read
 * back through getters; nothing is derived or checked here.
 */
package nl.galmefen.redmiteroi.model;

public class MedicationModel {

    private String CompanyName;
    private String ReportType;
    private String ContactName;
    private String FarmName;
    private String Country;
    private String MeasurementUnit;
    private String CurrencySymbol;

    /**
     * Stored exactly as passed, and no relation between these numbers is enforced;
     * TotalBodyWeightToBeTreated need not match NumberOfBirds times AverageBodyWeightPerBird.
     */
    private double WaterConsumptionDuringAdministrationPeriod;
    private double NumberOfBirds;
    private double AverageBodyWeightPerBird;
    private double ConcentrationFluralaner;
    private double TotalBodyWeightToBeTreated;
    private double FluralanerDailyDoseOfBodyWeight;
    private double TotalFluralanerDailyDoseFlock;
    private double TotalFluralanerSolutionNeeded;
    private double VolumeOfFreshTapWaterInTheTank;
    private double FinalVolumeOfMedicatedWater;

    /**
     * Takes seventeen positional arguments: seven strings with companyName last, then ten doubles
     * in field order. Unlike DosingPumpModel, there is no injectionRate between
     * averageBodyWeightPerBird and concentrationFluralaner.
     */
    public MedicationModel(String reportType, String contactName, String farmName, String country, String mesurementUnit, String currencySymbol,String companyName, double waterConsumptionDuringAdministrationPeriod, double numberOfBirds, double averageBodyWeightPerBird,double concentrationFluralaner, double totalBodyWeightToBeTreated, double fluralanerDailyDoseOfBodyWeight, double totalFluralanerDailyDoseFlock, double totalFluralanerSolutionNeeded, double volumeOfFreshTapWaterInTheTank, double finalVolumeOfMedicatedWater) {
        ReportType = reportType;
        ContactName = contactName;
        FarmName = farmName;
        Country = country;
        MeasurementUnit = mesurementUnit;
        CurrencySymbol = currencySymbol;
        CompanyName = companyName;
        WaterConsumptionDuringAdministrationPeriod = waterConsumptionDuringAdministrationPeriod;
        NumberOfBirds = numberOfBirds;
        AverageBodyWeightPerBird = averageBodyWeightPerBird;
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
     * Kept as a double, so fractional counts pass through unchanged.
     */
    public double getNumberOfBirds() {
        return NumberOfBirds;
    }

    public double getAverageBodyWeightPerBird() {
        return AverageBodyWeightPerBird;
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
     * Like every getter here, returns the constructor value untouched.
     */
    public double getFinalVolumeOfMedicatedWater() {
        return FinalVolumeOfMedicatedWater;
    }
}
