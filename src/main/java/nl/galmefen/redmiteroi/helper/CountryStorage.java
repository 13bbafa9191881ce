/*
 * Builds an in-memory table of countries paired with currencies, written directly into the code
 * rather than read from any file or resource. The single static method creates a new ArrayList,
 * appends one Country per entry in the order written, and returns the list, so nothing is cached
 * or shared between calls. Each Country gets four strings: a ready-made display label, the country
 * name, a currency symbol and a three-letter currency code. A country name may appear more than
 * once with different currencies, and one code or symbol may serve many countries, so none of the
 * name, the code or the symbol alone picks out one entry.
 */
package nl.galmefen.redmiteroi.helper;

import java.util.ArrayList;

import nl.galmefen.redmiteroi.model.Country;

/**
 * Holds no fields and no state; its only member is static, so callers use it through the class
 * name and never need an instance.
 */
public class CountryStorage {

    /**
     * Returns a brand-new list on every call, holding 232 entries (one per add call below) in
     * insertion order. The declared return type is the concrete ArrayList, so callers can index,
     * add and remove directly; changing the signature to List or an immutable collection would
     * affect every caller that relies on that.
     */
    public static ArrayList<Country> loadDefaultData() {

        // The list is a local created with default capacity, so it grows several times while the
        // entries are appended; since it is local, no other thread or call can see it until it is
        // returned.
        ArrayList<Country> list = new ArrayList<Country>();
        // Arguments go in a fixed order: display label, country name, currency symbol, currency
        // code. The label is typed out by hand rather than built from the other three, so here
        // "Afghanistan, AFN (Af)" is name "Afghanistan", then code "AFN", then symbol "Af" in
        // parentheses; editing the name, code or symbol of an entry means editing its label to
        // match.
        list.add(new Country("Afghanistan, AFN (Af)", "Afghanistan", "Af", "AFN"));
        // EUR with € recurs across many entries, so a lookup by currency code returns many
        // countries rather than one; code that maps a code back to a country must choose among
        // several matches.
        list.add(new Country("Akrotiri and Dhekelia, EUR (€)", "Akrotiri and Dhekelia", "€", "EUR"));
        list.add(new Country("Albania, ALL (L)", "Albania", "L", "ALL"));
        list.add(new Country("Alderney, GBP (£)", "Alderney", "£", "GBP"));
        // The symbol here is in Arabic script, which Unicode displays right to left, so inside the
        // mixed label it can render in an unexpected position. javac reads these non-ASCII
        // literals using the source encoding, so the file must be compiled with the same encoding
        // it was saved in, or these symbols turn into garbled characters.
        list.add(new Country("Algeria, DZD (د.ج)", "Algeria", "د.ج", "DZD"));
        list.add(new Country("American Samoa, USD ($)", "American Samoa", "$", "USD"));
        list.add(new Country("Andorra, EUR (€)", "Andorra", "€", "EUR"));
        list.add(new Country("Angola, AOA (Kz)", "Angola", "Kz", "AOA"));
        list.add(new Country("Anguilla, XCD ($)", "Anguilla", "$", "XCD"));
        list.add(new Country("Antigua and Barbuda, XCD ($)", "Antigua and Barbuda", "$", "XCD"));
        list.add(new Country("Argentina, ARS ($)", "Argentina", "$", "ARS"));
        list.add(new Country("Armenia, AMD (Դ)", "Armenia", "Դ", "AMD"));
        list.add(new Country("Aruba, AWG (ƒ)", "Aruba", "ƒ", "AWG"));
        list.add(new Country("Ascension Island, SHP (£)", "Ascension Island", "£", "SHP"));
        list.add(new Country("Australia, AUD ($)", "Australia", "$", "AUD"));
        list.add(new Country("Austria, EUR (€)", "Austria", "€", "EUR"));
        list.add(new Country("Azerbaijan, AZN (ман)", "Azerbaijan", "ман", "AZN"));
        list.add(new Country("Bahamas, BSD ($)", "Bahamas", "$", "BSD"));
        list.add(new Country("Bahrain, BHD (ب.د)", "Bahrain", "ب.د", "BHD"));
        list.add(new Country("Bangladesh, BDT (৳)", "Bangladesh", "৳", "BDT"));
        list.add(new Country("Barbados, BBD ($)", "Barbados", "$", "BBD"));
        list.add(new Country("Belarus, BYR (Br)", "Belarus", "Br", "BYR"));
        list.add(new Country("Belgium, EUR (€)", "Belgium", "€", "EUR"));
        list.add(new Country("Belize, BZD ($)", "Belize", "$", "BZD"));
        list.add(new Country("Benin, XAF (₣)", "Benin", "₣", "XAF"));
        list.add(new Country("Bermuda, BMD ($)", "Bermuda", "$", "BMD"));
        // This entry passes an empty symbol and its label carries empty parentheses to match; it
        // is the only entry without symbol text, so any display built from the symbol alone shows
        // nothing for it.
        list.add(new Country("Bhutan, BTN ()", "Bhutan", "", "BTN"));
        // Second entry for the same country name, this time with INR, the currency India also uses
        // at 107. Name alone is therefore not a unique key; telling these two apart takes the name
        // together with the code, or the label.
        list.add(new Country("Bhutan, INR (₨)", "Bhutan", "₨", "INR"));
        list.add(new Country("Bolivia, BOB (Bs.)", "Bolivia", "Bs.", "BOB"));
        list.add(new Country("Bosnia and Herzegovina, BAM (КМ)", "Bosnia and Herzegovina", "КМ", "BAM"));
        list.add(new Country("Botswana, BWP (P)", "Botswana", "P", "BWP"));
        // Symbols are not single characters; "R$" is two, and others further down reach four, so
        // layouts that size a field for one character will clip some entries.
        list.add(new Country("Brazil, BRL (R$)", "Brazil", "R$", "BRL"));
        list.add(new Country("British Indian Ocean Territory, GBP (£)", "British Indian Ocean Territory", "£", "GBP"));
        list.add(new Country("British Indian Ocean Territory, USD ($)", "British Indian Ocean Territory", "$", "USD"));
        list.add(new Country("British Virgin Islands, USD ($)", "British Virgin Islands", "$", "USD"));
        list.add(new Country("Brunei, BND ($)", "Brunei", "$", "BND"));
        // Brunei is listed with both BND and SGD, and Singapore at 201 and 202 carries the same
        // two codes, so each of those codes maps to two country names.
        list.add(new Country("Brunei, SGD ($)", "Brunei", "$", "SGD"));
        list.add(new Country("Bulgaria, BGN (лв)", "Bulgaria", "лв", "BGN"));
        list.add(new Country("Burkina Faso, XAF (₣)", "Burkina Faso", "₣", "XAF"));
        list.add(new Country("Burundi, BIF (₣)", "Burundi", "₣", "BIF"));
        list.add(new Country("Cambodia, KHR (៛)", "Cambodia", "៛", "KHR"));
        list.add(new Country("Cameroon, XAF (₣)", "Cameroon", "₣", "XAF"));
        list.add(new Country("Canada, CAD ($)", "Canada", "$", "CAD"));
        list.add(new Country("Cape Verde, CVE ($)", "Cape Verde", "$", "CVE"));
        list.add(new Country("Cayman Islands, KYD ($)", "Cayman Islands", "$", "KYD"));
        list.add(new Country("Central African Republic, XAF (₣)", "Central African Republic", "₣", "XAF"));
        list.add(new Country("Chad, XAF (₣)", "Chad", "₣", "XAF"));
        list.add(new Country("Chile, CLP ($)", "Chile", "$", "CLP"));
        list.add(new Country("China, CNY (¥)", "China", "¥", "CNY"));
        // The symbol "$" is shared by a large number of different codes (AUD here, USD, CAD, NZD
        // and more), so the symbol cannot be used to recover the currency code.
        list.add(new Country("Coconut Islands, AUD ($)", "Coconut Islands", "$", "AUD"));
        list.add(new Country("Colombia, COP ($)", "Colombia", "$", "COP"));
        list.add(new Country("Congo (Brazzaville), XAF (₣)", "Congo (Brazzaville)", "₣", "XAF"));
        list.add(new Country("Congo (Kinshasa), CDF (₣)", "Congo (Kinshasa)", "₣", "CDF"));
        list.add(new Country("Cook Islands, NZD ($)", "Cook Islands", "$", "NZD"));
        list.add(new Country("Costa Rica, CRC (₡)", "Costa Rica", "₡", "CRC"));
        list.add(new Country("Côte d'Ivoire, XAF (₣)", "Côte d'Ivoire", "₣", "XAF"));
        list.add(new Country("Croatia, HRK (Kn)", "Croatia", "Kn", "HRK"));
        list.add(new Country("Cuba, CUP ($)", "Cuba", "$", "CUP"));
        list.add(new Country("Cyprus, EUR (€)", "Cyprus", "€", "EUR"));
        list.add(new Country("Czech Republic, CZK (Kč)", "Czech Republic", "Kč", "CZK"));
        list.add(new Country("Denmark, DKK (kr)", "Denmark", "kr", "DKK"));
        list.add(new Country("Djibouti, DJF (₣)", "Djibouti", "₣", "DJF"));
        list.add(new Country("Dominica, XCD ($)", "Dominica", "$", "XCD"));
        list.add(new Country("Dominican Republic, DOP ($)", "Dominican Republic", "$", "DOP"));
        // This entry sits between Dominican Republic and Egypt, and the same currency also appears
        // under Germany at 90, so the list is not strictly sorted by label and one country can
        // appear under two names. Code that needs sorted order or one entry per country must sort
        // or filter the list itself.
        list.add(new Country("Deutschland,  EUR (€)", "Deutschland", "€", "EUR"));
        list.add(new Country("Egypt, EGP (£)", "Egypt", "£", "EGP"));
        list.add(new Country("Equatorial Guinea, XAF (₣)", "Equatorial Guinea", "₣", "XAF"));
        list.add(new Country("Eritrea, ERN (Nfk)", "Eritrea", "Nfk", "ERN"));
        list.add(new Country("Estonia, EUR (€)", "Estonia", "€", "EUR"));
        list.add(new Country("Falkland Islands, FKP (£)", "Falkland Islands", "£", "FKP"));
        list.add(new Country("Fiji, FJD ($)", "Fiji", "$", "FJD"));
        list.add(new Country("Finland, EUR (€)", "Finland", "€", "EUR"));
        list.add(new Country("France, EUR (€)", "France", "€", "EUR"));
        list.add(new Country("French Polynesia, XPF (₣)", "French Polynesia", "₣", "XPF"));
        list.add(new Country("Gabon, XAF (₣)", "Gabon", "₣", "XAF"));
        list.add(new Country("Gambia, GMD (D)", "Gambia", "D", "GMD"));
        list.add(new Country("Georgia, GEL (ლ)", "Georgia", "ლ", "GEL"));
        // Same currency and symbol as the entry at 77, under a different name; a search by name
        // finds only one of the two.
        list.add(new Country("Germany, EUR (€)", "Germany", "€", "EUR"));
        list.add(new Country("Ghana, GHS (₵)", "Ghana", "₵", "GHS"));
        list.add(new Country("Gibraltar, GIP (£)", "Gibraltar", "£", "GIP"));
        list.add(new Country("Great Britain, GBP (£)", "Great Britain", "£", "GBP"));
        list.add(new Country("Greece, EUR (€)", "Greece", "€", "EUR"));
        list.add(new Country("Grenada, XCD ($)", "Grenada", "$", "XCD"));
        list.add(new Country("Guam, USD ($)", "Guam", "$", "USD"));
        list.add(new Country("Guatemala, GTQ (Q)", "Guatemala", "Q", "GTQ"));
        list.add(new Country("Guinea, GNF (₣)", "Guinea", "₣", "GNF"));
        list.add(new Country("Guinea-Bissau, XAF (₣)", "Guinea-Bissau", "₣", "XAF"));
        list.add(new Country("Guyana, GYD ($)", "Guyana", "$", "GYD"));
        list.add(new Country("Haiti, HTG (G)", "Haiti", "G", "HTG"));
        // Haiti gets two entries, its own code and USD, like the other repeated names; insertion
        // order puts the local code first here, but that order is not kept across all repeated
        // names (see 45 and 46).
        list.add(new Country("Haiti, USD ($)", "Haiti", "$", "USD"));
        list.add(new Country("Honduras, HNL (L)", "Honduras", "L", "HNL"));
        list.add(new Country("Hong Kong, HKD ($)", "Hong Kong", "$", "HKD"));
        list.add(new Country("Hungary, HUF (Ft)", "Hungary", "Ft", "HUF"));
        list.add(new Country("Iceland, ISK (Kr)", "Iceland", "Kr", "ISK"));
        list.add(new Country("India, INR (₨)", "India", "₨", "INR"));
        list.add(new Country("Indonesia, IDR (Rp)", "Indonesia", "Rp", "IDR"));
        list.add(new Country("Iran, IRR (﷼)", "Iran", "﷼", "IRR"));
        list.add(new Country("Iraq, IQD (ع.د)", "Iraq", "ع.د", "IQD"));
        list.add(new Country("Ireland, EUR (€)", "Ireland", "€", "EUR"));
        list.add(new Country("Isle of Maine, GBP (£)", "Isle of Maine", "£", "GBP"));
        list.add(new Country("Israel, ILS (₪)", "Israel", "₪", "ILS"));
        list.add(new Country("Italy, EUR (€)", "Italy", "€", "EUR"));
        // Another alternate-language name for the same country as the entry just above, again out
        // of strict alphabetical order after Italy.
        list.add(new Country("Italia, EUR (€)", "Italia", "€", "EUR"));
        list.add(new Country("Jamaica, JMD ($)", "Jamaica", "$", "JMD"));
        list.add(new Country("Japan, JPY (¥)", "Japan", "¥", "JPY"));
        list.add(new Country("Jordan, JOD (د.ا)", "Jordan", "د.ا", "JOD"));
        list.add(new Country("Kazakhstan, KZT (〒)", "Kazakhstan", "〒", "KZT"));
        list.add(new Country("Kenya, KES (Sh)", "Kenya", "Sh", "KES"));
        list.add(new Country("Kiribati, AUD ($)", "Kiribati", "$", "AUD"));
        list.add(new Country("Kosovo, EUR (€)", "Kosovo", "€", "EUR"));
        // Kosovo appears with EUR and RSD; RSD also belongs to Serbia at 198, showing that both
        // names and codes repeat independently.
        list.add(new Country("Kosovo, RSD (din)", "Kosovo", "din", "RSD"));
        list.add(new Country("Kuwait, KWD (د.ك)", "Kuwait", "د.ك", "KWD"));
        list.add(new Country("Laos, LAK (₭)", "Laos", "₭", "LAK"));
        list.add(new Country("Latvia, EUR (€)", "Latvia", "€", "EUR"));
        list.add(new Country("Lebanon, LBP (ل.ل)", "Lebanon", "ل.ل", "LBP"));
        list.add(new Country("Lesotho, LSL (L)", "Lesotho", "L", "LSL"));
        list.add(new Country("Lesotho, ZAR (R)", "Lesotho", "R", "ZAR"));
        list.add(new Country("Liberia, LRD ($)", "Liberia", "$", "LRD"));
        list.add(new Country("Libya, LYD (ل.د)", "Libya", "ل.د", "LYD"));
        // The symbol ₣ is used for CHF here and at 217, but also for XAF, BIF, CDF, XPF, RWF and
        // others, so equal symbols do not imply equal codes.
        list.add(new Country("Lichtenstein, CHF (₣)", "Lichtenstein", "₣", "CHF"));
        list.add(new Country("Lithuania, EUR (€)", "Lithuania", "€", "EUR"));
        list.add(new Country("Luxembourg, EUR (€)", "Luxembourg", "€", "EUR"));
        list.add(new Country("Macao, MOP (P)", "Macao", "P", "MOP"));
        list.add(new Country("Macedonia, MKD (ден)", "Macedonia", "ден", "MKD"));
        list.add(new Country("Malawi, MWK (MK)", "Malawi", "MK", "MWK"));
        list.add(new Country("Malaysia, MYR (RM)", "Malaysia", "RM", "MYR"));
        list.add(new Country("Maldives, MVR (ރ.)", "Maldives", "ރ.", "MVR"));
        list.add(new Country("Mali, XAF (₣)", "Mali", "₣", "XAF"));
        list.add(new Country("Malta, EUR (€)", "Malta", "€", "EUR"));
        list.add(new Country("Marshall Islands, USD ($)", "Marshall Islands", "$", "USD"));
        list.add(new Country("Mauritania, MRO (UM)", "Mauritania", "UM", "MRO"));
        list.add(new Country("Mauritius, MUR (₨)", "Mauritius", "₨", "MUR"));
        list.add(new Country("Mexico, MXN ($)", "Mexico", "$", "MXN"));
        list.add(new Country("Micronesia, USD ($)", "Micronesia", "$", "USD"));
        list.add(new Country("Moldova, MDL (L)", "Moldova", "L", "MDL"));
        list.add(new Country("Monaco, EUR (€)", "Monaco", "€", "EUR"));
        list.add(new Country("Mongolia, MNT (₮)", "Mongolia", "₮", "MNT"));
        list.add(new Country("Montenegro, EUR (€)", "Montenegro", "€", "EUR"));
        list.add(new Country("Montserrat, XCD ($)", "Montserrat", "$", "XCD"));
        list.add(new Country("Morocco, MAD (د.م.)", "Morocco", "د.م.", "MAD"));
        list.add(new Country("Mozambique, MZN (MTn)", "Mozambique", "MTn", "MZN"));
        list.add(new Country("Myanmar (Burma), MMK (K)", "Myanmar (Burma)", "K", "MMK"));
        list.add(new Country("Namibia, NAD ($)", "Namibia", "$", "NAD"));
        // Namibia carries both NAD and ZAR; ZAR with symbol "R" also appears for Lesotho at 129
        // and South Africa at 207.
        list.add(new Country("Namibia, ZAR (R)", "Namibia", "R", "ZAR"));
        list.add(new Country("Nauru, AUD ($)", "Nauru", "$", "AUD"));
        list.add(new Country("Nepal, NPR (₨)", "Nepal", "₨", "NPR"));
        list.add(new Country("Netherlands, EUR (€)", "Netherlands", "€", "EUR"));
        list.add(new Country("New Caledonia, XPF (₣)", "New Caledonia", "₣", "XPF"));
        list.add(new Country("New Zealand, NZD ($)", "New Zealand", "$", "NZD"));
        list.add(new Country("Nicaragua, NIO (C$)", "Nicaragua", "C$", "NIO"));
        list.add(new Country("Niger, XAF (₣)", "Niger", "₣", "XAF"));
        list.add(new Country("Nigeria, NGN (₦)", "Nigeria", "₦", "NGN"));
        list.add(new Country("Niue, NZD ($)", "Niue", "$", "NZD"));
        list.add(new Country("North Cyprus, TRY (₤)", "North Cyprus", "₤", "TRY"));
        list.add(new Country("North Korea, KPW (₩)", "North Korea", "₩", "KPW"));
        list.add(new Country("Northern Mariana Islands, USD ($)", "Northern Mariana Islands", "$", "USD"));
        list.add(new Country("Norway, NOK (kr)", "Norway", "kr", "NOK"));
        list.add(new Country("Oman, OMR (ر.ع.)", "Oman", "ر.ع.", "OMR"));
        list.add(new Country("Pacific Remote islands, USD ($)", "Pacific Remote islands", "$", "USD"));
        list.add(new Country("Pakistan, PKR (₨)", "Pakistan", "₨", "PKR"));
        list.add(new Country("Palau, USD ($)", "Palau", "$", "USD"));
        list.add(new Country("Palestine, ILS (₪)", "Palestine", "₪", "ILS"));
        // The symbol "B/." contains a slash and a dot, so any code that splits or parses labels on
        // punctuation must allow for these characters inside the parentheses.
        list.add(new Country("Panama, PAB (B/.)", "Panama", "B/.", "PAB"));
        list.add(new Country("Panama, USD ($)", "Panama", "$", "USD"));
        list.add(new Country("Papua New Guinea, PGK (K)", "Papua New Guinea", "K", "PGK"));
        list.add(new Country("Paraguay, PYG (₲)", "Paraguay", "₲", "PYG"));
        list.add(new Country("Peru, PEN (S/.)", "Peru", "S/.", "PEN"));
        list.add(new Country("Philippines, PHP (₱)", "Philippines", "₱", "PHP"));
        list.add(new Country("Pitcairn Island, NZD ($)", "Pitcairn Island", "$", "NZD"));
        list.add(new Country("Poland, PLN (zł)", "Poland", "zł", "PLN"));
        list.add(new Country("Portugal, EUR (€)", "Portugal", "€", "EUR"));
        list.add(new Country("Puerto Rico, USD ($)", "Puerto Rico", "$", "USD"));
        list.add(new Country("Qatar, QAR (ر.ق)", "Qatar", "ر.ق", "QAR"));
        list.add(new Country("Romania, RON (L)", "Romania", "L", "RON"));
        // "р." here is written in Cyrillic letters, not Latin, even where it resembles Latin text;
        // comparisons against a Latin-typed string will not match.
        list.add(new Country("Russia, RUB (р.)", "Russia", "р.", "RUB"));
        list.add(new Country("Rwanda, RWF (₣)", "Rwanda", "₣", "RWF"));
        list.add(new Country("Saint Helena, SHP (£)", "Saint Helena", "£", "SHP"));
        list.add(new Country("Saint Kitts and Nevis, XCD ($)", "Saint Kitts and Nevis", "$", "XCD"));
        list.add(new Country("Saint Lucia, XCD ($)", "Saint Lucia", "$", "XCD"));
        list.add(new Country("Saint Vincent and Grenadine, XCD ($)", "Saint Vincent and Grenadine", "$", "XCD"));
        list.add(new Country("Samoa, WST (T)", "Samoa", "T", "WST"));
        list.add(new Country("San-Marino, EUR (€)", "San-Marino", "€", "EUR"));
        list.add(new Country("Sao Tome and Principe, STD (Db)", "Sao Tome and Principe", "Db", "STD"));
        list.add(new Country("Saudi Arabia, SAR (ر.س)", "Saudi Arabia", "ر.س", "SAR"));
        list.add(new Country("Senegal, XAF (₣)", "Senegal", "₣", "XAF"));
        list.add(new Country("Serbia, RSD (din)", "Serbia", "din", "RSD"));
        list.add(new Country("Seychelles, SCR (₨)", "Seychelles", "₨", "SCR"));
        list.add(new Country("Sierra Leone, SLL (Le)", "Sierra Leone", "Le", "SLL"));
        // BND is listed before SGD for Singapore, the same two codes and order as Brunei at 48 and
        // 49.
        list.add(new Country("Singapore, BND ($)", "Singapore", "$", "BND"));
        list.add(new Country("Singapore, SGD ($)", "Singapore", "$", "SGD"));
        list.add(new Country("Slovakia, EUR (€)", "Slovakia", "€", "EUR"));
        list.add(new Country("Slovenia, EUR (€)", "Slovenia", "€", "EUR"));
        list.add(new Country("Solomon Islands, SBD ($)", "Solomon Islands", "$", "SBD"));
        list.add(new Country("Somalia, SOS (Sh)", "Somalia", "Sh", "SOS"));
        list.add(new Country("South Africa, ZAR (R)", "South Africa", "R", "ZAR"));
        list.add(new Country("South Korea, KRW (₩)", "South Korea", "₩", "KRW"));
        list.add(new Country("South Ossetia, GEL (ლ)", "South Ossetia", "ლ", "GEL"));
        // South Ossetia is listed twice, with GEL (shared with Georgia at 89) and RUB (shared with
        // Russia at 187).
        list.add(new Country("South Ossetia, RUB (р.)", "South Ossetia", "р.", "RUB"));
        list.add(new Country("Spain, EUR (€)", "Spain", "€", "EUR"));
        list.add(new Country("Sri Lanka, LKR (Rs)", "Sri Lanka", "Rs", "LKR"));
        list.add(new Country("Sudan, SDG (£)", "Sudan", "£", "SDG"));
        list.add(new Country("Suriname, SRD ($)", "Suriname", "$", "SRD"));
        list.add(new Country("Swaziland, SZL (L)", "Swaziland", "L", "SZL"));
        list.add(new Country("Sweden, SEK (kr)", "Sweden", "kr", "SEK"));
        list.add(new Country("Switzerland, CHF (₣)", "Switzerland", "₣", "CHF"));
        list.add(new Country("Syria, SYP (ل.س)", "Syria", "ل.س", "SYP"));
        list.add(new Country("Taiwan, TWD ($)", "Taiwan", "$", "TWD"));
        list.add(new Country("Tajikistan, TJS (ЅМ)", "Tajikistan", "ЅМ", "TJS"));
        list.add(new Country("Tanzania, TZS (Sh)", "Tanzania", "Sh", "TZS"));
        list.add(new Country("Thailand, THB (฿)", "Thailand", "฿", "THB"));
        list.add(new Country("Togo, XAF (₣)", "Togo", "₣", "XAF"));
        list.add(new Country("Tonga, TOP (T$)", "Tonga", "T$", "TOP"));
        list.add(new Country("Trinidad and Tobago, TTD ($)", "Trinidad and Tobago", "$", "TTD"));
        list.add(new Country("Tristan da Cunha, SHP (£)", "Tristan da Cunha", "£", "SHP"));
        list.add(new Country("Tunisia, TND (د.ت)", "Tunisia", "د.ت", "TND"));
        list.add(new Country("Turkey, TRY (₤)", "Turkey", "₤", "TRY"));
        list.add(new Country("Turkmenistan, TMT (m)", "Turkmenistan", "m", "TMT"));
        list.add(new Country("Turks and Caicos Islands, USD ($)", "Turks and Caicos Islands", "$", "USD"));
        list.add(new Country("Tuvalu, AUD ($)", "Tuvalu", "$", "AUD"));
        // Right-to-left symbol again; the label mixes left-to-right name and code with a
        // right-to-left symbol inside the parentheses.
        list.add(new Country("UAE, AED (د.إ)", "UAE", "د.إ", "AED"));
        list.add(new Country("Uganda, UGX (Sh)", "Uganda", "Sh", "UGX"));
        list.add(new Country("Ukraine, UAH (₴)", "Ukraine", "₴", "UAH"));
        list.add(new Country("United States, USD ($)", "United States", "$", "USD"));
        list.add(new Country("Uruguay, UYU ($)", "Uruguay", "$", "UYU"));
        list.add(new Country("US Virgin Islands, USD ($)", "US Virgin Islands", "$", "USD"));
        list.add(new Country("Vanuatu, VUV (Vt)", "Vanuatu", "Vt", "VUV"));
        list.add(new Country("Vatican, EUR (€)", "Vatican", "€", "EUR"));
        // This symbol contains a space, so code that treats whitespace as the end of a symbol
        // would cut it short.
        list.add(new Country("Venezuela, VEF (Bs F)", "Venezuela", "Bs F", "VEF"));
        list.add(new Country("Vietnam, VND (₫)", "Vietnam", "₫", "VND"));
        list.add(new Country("Wallis and Futuna, XPF (₣)", "Wallis and Futuna", "₣", "XPF"));
        // Shares the symbol ﷼ with Iran at 109 while the code differs, another case where only the
        // code separates two currencies.
        list.add(new Country("Yemen, YER (﷼)", "Yemen", "﷼", "YER"));
        list.add(new Country("Zambia, ZMW (ZK)", "Zambia", "ZK", "ZMW"));
        // The caller receives the only reference to this list and to the Country objects just
        // created; changes it makes to the list do not reach later calls, which build everything
        // again.
        return list;
    }
}
