/*
 * Gathers the app-wide constant values that other classes use. App passes the identifiers and
 * default language to the translation manager, and the tracker texts are meant as actions for
 * App.sendTrackerAction. The other values are format patterns, request codes, item-type and tab
 * numbers, and many string keys. Most keys have a value that matches their own name, but several
 * groups use different spellings for related data. Changing a value changes the data that is
 * stored or sent under it.
 */
package nl.galmefen.redmiteroi.app;

public class Constants {
    /**
     * Passed with SUBSCRIBER_ID and LANG_DEFAULT to TranslationManager.init in App.onCreate.
     */
    public static final String ID = "YOUR_APP_ID";
    public static final String SUBSCRIBER_ID = "YOUR_SUBSCRIBER_ID";
    public static final String X_TOKEN = "YOUR_X_TOKEN";
    public static final String LANG_DEFAULT = "en-US";

    /**
     * A SimpleDateFormat-style pattern: two-digit day, two-digit month and four-digit year,
     * separated by slashes.
     */
    public static final String DATE_FORMAT = "dd/MM/yyyy";
    /**
     * Holds the ten digits and a period, so it allows a decimal point but no minus sign or comma.
     */
    public static final String DIGITS = "0123456789.";
    /**
     * A DecimalFormat pattern with comma grouping every three digits and at most two fraction
     * digits. In an English locale, 1234567.891 gives "1,234,567.89" and 12.5 gives "12.5",
     * because trailing zeros are dropped.
     */
    public static final String DECIMAL_FORMAT_FOR_CURRENCIES = "#,###,###.##";
    /**
     * Always prints two fraction digits and at least one integer digit, so 0.5 gives "0.50" and 3
     * gives "3.00".
     */
    public static final String DECIMAL_FORMAT_FOR_NUMBERS = "#0.00";

    public static final int REQUEST_CODE = 666;
    public static final int ARG_FARM_REPORT = 777;
    /**
     * Each of these key strings is distinct, so any of them can sit in one key-value map without
     * overwriting another.
     */
    public static final String ARG_REPORT_ID = "report_id";
    public static final String ARG_REPORT_GROUP_ID = "report_group_id";
    public static final String ARG_H20_GROUP = "h20_group";
    public static final String ARG_COMPLEMENTARY_TREATMENT = "is_complementary_treatment";
    public static final String ARG_COMPLEMENTARY_TREATMENT_POSITION = "complementary_treatment_position";
    public static final String ARG_SHOULD_REFRESH_DATA = "should_refresh_data";
    public static final String ARG_FROM_PREVIOUS_STEP = "is_from_previous_step";
    public static final String ARG_IS_DOSING_SYSTEM = "is_dosing_system";

    /**
     * The item types run from 1 to 6 with no gaps. None is 0, so an int left at its default value
     * matches no type.
     */
    public static final int REPORT_ITEM_TYPE_ANSWER_ONLY = 1;
    public static final int REPORT_ITEM_TYPE_QUESTION_AND_ANSWER = 2;
    public static final int REPORT_ITEM_TYPE_MULTIPLE_ANSWERS = 3;
    public static final int REPORT_ITEM_TYPE_NEXT_BUTTON = 4;
    public static final int REPORT_ITEM_TYPE_COMPLEMENTARY_BUTTON = 5;
    public static final int REPORT_ITEM_TYPE_COUNTRY_ANSWER_ONLY = 6;

    /**
     * Tab positions count from 1, not 0, so the first tab is 1.
     */
    public static final int TAB_POSITION_FIRST = 1;
    public static final int TAB_POSITION_SECOND = 2;
    public static final int TAB_POSITION_THIRD = 3;
    public static final int TAB_POSITION_FOURTH = 4;

    /**
     * Ends with a slash, so a relative path added to it resolves inside the v1/ segment and does
     * not replace it.
     */
    public static final String BASE_URL = "https://services.poultry-api.example/apiexzoltroicom/v1/";

    /**
     * This is a double while the concentration below is an int, so arithmetic that mixes them is
     * done in double. For example, 0.5 / 10 gives 0.05, not an integer quotient.
     */
    public static final double FLURALANER_DAILY_DOSE = 0.5;
    public static final int CONCENTRATION_OF_FLURALANER = 10;
    /**
     * NoOfHens and NumberOfHens are different strings, so values stored under one are not found
     * under the other.
     */
    public static final String NoOfHens = "NoOfHens";
    public static final String EggsExpectedDuringLifecycle = "EggsExpectedDuringLifecycle";
    public static final String TotalBodyWeightToBeTreated = "TotalBodyWeightToBeTreated";
    public static final String TotalFluralanerDailyDoseFlock = "TotalFluralanerDailyDoseFlock";
    public static final String AvgWghtOfChicken = "AvgWghtOfChicken";
    public static final String NumberOfHens = "NumberOfHens";
    public static final String Age = "Age";
    public static final String AverageBodyWeightPerBird = "AverageBodyWeightPerBird";
    public static final String NumberOfBirds = "NumberOfBirds";
    public static final String ConcentrationFluralaner = "ConcentrationFluralaner";
    public static final String FluralanerDailyDoseOfBodyWeight = "FluralanerDailyDoseOfBodyWeight";
    public static final String NumberOfApplicationsPerYear = "NumberOfApplicationsPerYear";
    public static final String HousingType = "HousingType";
    public static final String ProductCost = "ProductCost";
    public static final String InjectionRate = "InjectionRate";
    public static final String ManHoursPerTreatment = "ManHoursPerTreatment";
    public static final String TotalFluralanerSolutionNeeded = "TotalFluralanerSolutionNeeded";
    public static final String EggValFirstQuality = "EggValFirstQuality";
    public static final String EggValSecondQuality = "EggValSecondQuality";
    public static final String DiffInEggValDueToDowngrading = "DiffInEggValDueToDowngrading";
    public static final String TCostOfHIDInclusionInProgram = "TCostOfHIDInclusionInProgram";
    public static final String TCostOfTraditionalMethods = "TCostOfTraditionalMethods";
    public static final String ResidualLifetime = "ResidualLifetime";
    public static final String LabourVal = "LabourVal";
    public static final String FeedVal = "FeedVal";
    public static final String VolumeUsedPerTreatment = "VolumeUsedPerTreatment";
    public static final String VolumeOfFreshTapWaterInTheTank = "VolumeOfFreshTapWaterInTheTank";
    public static final String FinalVolumeOfMedicatedWater = "FinalVolumeOfMedicatedWater";
    public static final String ReportType = "ReportType";
    public static final String WaterConsumptionDuringAdministrationPeriod = "WaterConsumptionDuringAdministrationPeriod";
    public static final String ProposedDepletionAge = "ProposedDepletionAge";
    /**
     * Unlike the keys around it, its value is lower snake case and does not match its name.
     */
    public static final String S4_E_Volume_Used_Per_Treatment = "s4_e_volume_used_per_treatment";
    public static final String GramsPerBirdChange = "GramsPerBirdChange";
    public static final String IS_TEST_MODE = "is_test_mode";
    public static final String IS_TEST_MODE_DOSING_PUMP_MEDICATION = "is_test_mode_dosing_pump_medication";
    public static final String ImprovementInLayRatePersistency = "ImprovementInLayRatePersistency";
    public static final String NameOfCurrentTreatment = "NameOfCurrentTreatment";
    public static final String WeeksFollowingTreatmentAchievingBenefit = "WeeksFollowingTreatmentAchievingBenefit";
    public static final String ImpactOfFeedIntakeDuringEfficacy = "ImpactOfFeedIntakeDuringEfficacy";
    public static final String ImprovementInDowngradeReduction = "ImprovementInDowngradeReduction";
    public static final String BenefitIncreasedEggProduction = "BenefitIncreasedEggProduction";
    public static final String BenefitReducedDowngradesOfEfficacy = "BenefitReducedDowngradesOfEfficacy";
    public static final String Complementary = "Complementary";
    public static final String SavingInvestmentInExzoltUse = "SavingInvestmentInExzoltUse";
    public static final String AddMedicationTankReport = "AddMedicationTankReport";

    public static final String MeasurementUnit = "MeasurementUnit";

    public static final String CurrencySymbol = "CurrencySymbol";
    /**
     * The PREF_ keys use snake case with a "pref_" prefix, while CompanyName, ContactName and
     * Country below are CamelCase. The two sets are distinct strings and never alias each other.
     */
    public static final String PREF_CURRENCY_CODE = "pref_currency_code";
    public static final String PREF_CURRENCY = "pref_currency";
    public static final String PREF_CONTACT_NAME = "pref_contact_name";
    public static final String PREF_COMPANY_NAME = "pref_company_name";
    public static final String PREF_COUNTRY = "pref_country";
    public static final String PREF_UNIT = "pref_unit";
    public static final String CompanyName = "CompanyName";
    public static final String ContactName = "ContactName";
    public static final String Country = "Country";

    public static final String FarmName = "FarmName";
    public static final String IS_DISCLAIMER_ACCEPTED = "is_disclaimer_accepted";
    public static final String REVIEW = "review";
    public static final String SET_DEFAULT = "set_default";
    public static final String PARAM_ID = "id";
    public static final String JsonData = "JsonData";
    /**
     * Its value begins with a lowercase letter, exactly as written, so lookups must match that
     * case.
     */
    public static final String isSubmitted = "isSubmitted";
    public static final String AddROIReport = "AddROIReport";
    public static final String AddDosingPumpSystemReport = "AddDosingPumpSystemReport";

    public static final String MSD_PRIVACY_URL = "http://www.pharma-company.example/privacy";

    public static final int SPLASH_SCREEN_DELAY = 3000;

    /**
     * Rows are laid out PDF_PAGE_WIDTH wide, and the page adds the margins: 1196 + 200 wide and
     * 400 higher than its content.
     */
    public static final int PDF_PAGE_WIDTH = 1196;
    public static final int PDF_PAGE_HORIZONTAL_MARGIN = 200;
    public static final int PDF_PAGE_VERTICAL_MARGIN = 400;

    /**
     * The two file names differ, so the two reports do not overwrite each other when they are
     * written to the same directory.
     */
    public static final String PDF_REPORT_FILE_NAME = "RedMiteROIReport.pdf";
    public static final String PDF_H2O_FILE_NAME = "RedMiteWaterReport.pdf";

    /**
     * Two angles half a turn apart.
     */
    public static final int DEGREE_0 = 0;
    public static final int DEGREE_180 = 180;

    /**
     * These texts become event actions when they are passed to App.sendTrackerAction. The start
     * and end pairs, and the numbered steps with their complementary sub-steps, are separate
     * strings, so editing one changes only that event's label.
     */
    public static final String TRACKER_OPEN_APP = "Application opened";
    public static final String TRACKER_ROI_CALC_START = "ROI Calculator Start";
    public static final String TRACKER_ROI_CALC_END = "ROI Calculator End";
    public static final String TRACKER_ROI_CALC_STEP_1 = "ROI Calculator Step 1";
    public static final String TRACKER_ROI_CALC_STEP_2 = "ROI Calculator Step 2";
    public static final String TRACKER_ROI_CALC_STEP_3 = "ROI Calculator Step 3";
    public static final String TRACKER_ROI_CALC_STEP_3_1 = "ROI Calculator Step 3 Complementary 1";
    public static final String TRACKER_ROI_CALC_STEP_3_2 = "ROI Calculator Step 3 Complementary 2";
    public static final String TRACKER_ROI_CALC_STEP_4 = "ROI Calculator Step 4";
    public static final String TRACKER_ROI_CALC_STEP_4_1 = "ROI Calculator Step 4 Complementary 1";
    public static final String TRACKER_ROI_CALC_STEP_4_2 = "ROI Calculator Step 4 Complementary 2";
    public static final String TRACKER_H2O_MT_START = "H2O Medication Tank Start";
    public static final String TRACKER_H2O_MT_END = "H2O Medication Tank End";
    public static final String TRACKER_H2O_DPS_START = "H2O Dosing Pump System Start";
    public static final String TRACKER_H2O_DPS_END = "H2O Dosing Pump System End";
}
