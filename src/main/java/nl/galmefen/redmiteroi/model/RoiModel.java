/*
 * Holds one return-on-investment report as plain data: descriptive text fields, flock and price
 * inputs, computed cost and return figures, and a list of per-treatment cost entries. All values
 * go in once through the constructor and come out through getters, since no setters exist. Both
 * the model and its nested Complementary type implement Serializable, so an instance can be
 * written out together with its list. The constructor runs logValidation on the finished object as
 * its last step, which only writes a log line and never rejects or changes any value.
 */
package nl.galmefen.redmiteroi.model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

public class RoiModel implements Serializable {

    /**
     * The text fields are stored exactly as given: no trimming, null check or format check is
     * applied anywhere in this class.
     */
    private String ReportType;
    private String ContactName;
    private String FarmName;
    private String Country;
    private String MeasurementUnit;
    private String CurrencySymbol;
    private String CompanyName;
    /**
     * Every numeric input and result is a double with no range or unit check, so zero, negative or
     * NaN values are kept as passed.
     */
    private double NoOfHens;
    private double Age;
    private double ProposedDepletionAge;
    private double AvgWghtOfChicken;
    private String HousingType;
    private double EggValFirstQuality;
    private double EggValSecondQuality;
    private double LabourVal;
    private double FeedVal;
    private double ImprovementInDowngradeReduction;
    private double EggsExpectedDuringLifecycle;
    private double ImprovementInLayRatePersistency;
    private double WeeksFollowingTreatmentAchievingBenefit;
    private double GramsPerBirdChange;
    private double ResidualLifetime;
    private double TCostOfTraditionalMethods;
    private double TCostOfHIDInclusionInProgram;
    /**
     * These figures are supplied by the caller already computed; nothing in this class derives one
     * value from another.
     */
    private double SavingInvestmentInExzoltUse;
    private double DiffInEggValDueToDowngrading;
    private double BenefitReducedDowngradesOfEfficacy;
    private double BenefitIncreasedEggProduction;
    private double ImpactOfFeedIntakeDuringEfficacy;
    private double NetReturn;
    private double ReturnOnInvestment;
    /**
     * Holds the caller's list reference, so the entries belong to whoever built the list.
     */
    private ArrayList<Complementary> Complementary;

    /**
     * All 32 values are positional. Many neighbouring parameters share the type double, so
     * swapping two of them still compiles and silently stores each value under the wrong field.
     * For example, passing age and noOfHens in reverse order gives a model where getAge returns
     * the hen count.
     */
    public RoiModel(String reportType, String contactName, String farmName, String country, String measurementUnit, String currencySymbol, String companyName, double noOfHens, double age, double proposedDepletionAge, double avgWghtOfChicken, String housingType, double eggValFirstQuality, double eggValSecondQuality, double labourVal, double feedVal, double improvementInDowngradeReduction, double eggsExpectedDuringLifecycle, double improvementInLayRatePersistency, double weeksFollowingTreatmentAchievingBenefit, double gramsPerBirdChange, double residualLifetime, double tCostOfTraditionalMethods, double tCostOfHIDInclusionInProgram, double savingInvestmentInExzoltUse, double diffInEggValDueToDowngrading, double benefitReducedDowngradesOfEfficacy, double benefitIncreasedEggProduction, double impactOfFeedIntakeDuringEfficacy, double netReturn, double returnOnInvestment, ArrayList<Complementary> complementary) {
        ReportType = reportType;
        ContactName = contactName;
        FarmName = farmName;
        Country = country;
        MeasurementUnit = measurementUnit;
        CurrencySymbol = currencySymbol;
        CompanyName = companyName;
        NoOfHens = noOfHens;
        Age = age;
        ProposedDepletionAge = proposedDepletionAge;
        AvgWghtOfChicken = avgWghtOfChicken;
        HousingType = housingType;
        EggValFirstQuality = eggValFirstQuality;
        EggValSecondQuality = eggValSecondQuality;
        LabourVal = labourVal;
        FeedVal = feedVal;
        ImprovementInDowngradeReduction = improvementInDowngradeReduction;
        EggsExpectedDuringLifecycle = eggsExpectedDuringLifecycle;
        ImprovementInLayRatePersistency = improvementInLayRatePersistency;
        WeeksFollowingTreatmentAchievingBenefit = weeksFollowingTreatmentAchievingBenefit;
        GramsPerBirdChange = gramsPerBirdChange;
        ResidualLifetime = residualLifetime;
        TCostOfTraditionalMethods = tCostOfTraditionalMethods;
        TCostOfHIDInclusionInProgram = tCostOfHIDInclusionInProgram;
        SavingInvestmentInExzoltUse = savingInvestmentInExzoltUse;
        DiffInEggValDueToDowngrading = diffInEggValDueToDowngrading;
        BenefitReducedDowngradesOfEfficacy = benefitReducedDowngradesOfEfficacy;
        BenefitIncreasedEggProduction = benefitIncreasedEggProduction;
        ImpactOfFeedIntakeDuringEfficacy = impactOfFeedIntakeDuringEfficacy;
        NetReturn = netReturn;
        ReturnOnInvestment = returnOnInvestment;
        // Only the reference is assigned. Later changes to the caller's list show up through
        // getComplementary, and a null list stays null.
        Complementary = complementary;
        // Runs after every field is assigned, so logValidation sees a fully populated object even
        // though the constructor has not returned yet.
        logValidation(this);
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

    public String getCompanyName() {
        return CompanyName;
    }

    /**
     * The hen count is kept as a double, so fractional values are accepted and returned unchanged.
     */
    public double getNoOfHens() {
        return NoOfHens;
    }

    public double getAge() {
        return Age;
    }

    public double getProposedDepletionAge() {
        return ProposedDepletionAge;
    }

    public double getAvgWghtOfChicken() {
        return AvgWghtOfChicken;
    }

    public String getHousingType() {
        return HousingType;
    }

    public double getEggValFirstQuality() {
        return EggValFirstQuality;
    }

    public double getEggValSecondQuality() {
        return EggValSecondQuality;
    }

    public double getLabourVal() {
        return LabourVal;
    }

    public double getFeedVal() {
        return FeedVal;
    }

    public double getImprovementInDowngradeReduction() {
        return ImprovementInDowngradeReduction;
    }

    public double getEggsExpectedDuringLifecycle() {
        return EggsExpectedDuringLifecycle;
    }

    public double getImprovementInLayRatePersistency() {
        return ImprovementInLayRatePersistency;
    }

    public double getWeeksFollowingTreatmentAchievingBenefit() {
        return WeeksFollowingTreatmentAchievingBenefit;
    }

    public double getGramsPerBirdChange() {
        return GramsPerBirdChange;
    }

    public double getResidualLifetime() {
        return ResidualLifetime;
    }

    public double getTCostOfTraditionalMethods() {
        return TCostOfTraditionalMethods;
    }

    public double getTCostOfHIDInclusionInProgram() {
        return TCostOfHIDInclusionInProgram;
    }

    public double getSavingInvestmentInExzoltUse() {
        return SavingInvestmentInExzoltUse;
    }

    public double getDiffInEggValDueToDowngrading() {
        return DiffInEggValDueToDowngrading;
    }

    public double getBenefitReducedDowngradesOfEfficacy() {
        return BenefitReducedDowngradesOfEfficacy;
    }

    public double getBenefitIncreasedEggProduction() {
        return BenefitIncreasedEggProduction;
    }

    public double getImpactOfFeedIntakeDuringEfficacy() {
        return ImpactOfFeedIntakeDuringEfficacy;
    }

    public double getNetReturn() {
        return NetReturn;
    }

    public double getReturnOnInvestment() {
        return ReturnOnInvestment;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries here
     * changes this model.
     */
    public ArrayList<Complementary> getComplementary() {
        return Complementary;
    }

    /**
     * Both outcomes are written at error priority through android.util.Log, with the tags "Data"
     * and "Error" respectively. The method takes the model to check as a parameter instead of
     * reading its own fields, and the constructor passes this.
     */
    public void logValidation(RoiModel roiModel) {
        //Perform validations here
        if (validate(roiModel)) {
            Log.e("Data", "Object is valid");
        } else {
            Log.e("Error", "Object is invalid");

        }
    }

    private boolean validate(RoiModel roiModel) {
        if (roiModel.getClass() != null)
            return true;

        return false;
    }

    private void doSomethingUseful(RoiModel roiModel) {

    }

    /**
     * One treatment's cost inputs. Being a static nested class, it carries no reference to an
     * enclosing RoiModel, so it can be built and serialized on its own.
     */
    public static class Complementary implements Serializable {
        private String NameOfCurrentTreatment;
        private double ProductCost;
        private double VolumeUsedPerTreatment;
        private double ManHoursPerTreatment;
        private double NumberOfApplicationsPerYear;
        private String ComplementaryType;


        /**
         * Like the outer constructor, the four numeric arguments are positional doubles, so their
         * order must match exactly.
         */
        public Complementary(String nameOfCurrentTreatment, double productCost, double volumeUsedPerTreatment, double manHoursPerTreatment, double numberOfApplicationsPerYear, String complementaryType) {
            NameOfCurrentTreatment = nameOfCurrentTreatment;
            ProductCost = productCost;
            VolumeUsedPerTreatment = volumeUsedPerTreatment;
            ManHoursPerTreatment = manHoursPerTreatment;
            NumberOfApplicationsPerYear = numberOfApplicationsPerYear;
            ComplementaryType = complementaryType;
        }

        public String getNameOfCurrentTreatment() {
            return NameOfCurrentTreatment;
        }

        public double getProductCost() {
            return ProductCost;
        }

        public double getVolumeUsedPerTreatment() {
            return VolumeUsedPerTreatment;
        }

        public double getManHoursPerTreatment() {
            return ManHoursPerTreatment;
        }

        public double getNumberOfApplicationsPerYear() {
            return NumberOfApplicationsPerYear;
        }

        public String getComplementaryType() {
            return ComplementaryType;
        }
    }
}
