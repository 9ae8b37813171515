/*
 * Keeps an in-memory table of country names paired with three-digit code strings, answers lookups
 * by exact name or code, and builds the Tapestry selection model used for a country dropdown. One
 * country can be made the default: setDefaultCountry moves it out of the shared list into its own
 * field, and both finders fall back to that field when the list has no match. The list object
 * handed to callers and to each CountriesPropertySelectionModel is the repository's own, so later
 * changes to it show up everywhere. getInstance hands out one lazily built instance, while the
 * public constructor can still create separate ones.
 */
package biz.brarorex.pcng.ext.paymentgateway;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.form.IPropertySelectionModel;

/**
 * Every instance starts with the same fixed list, and a default country is kept apart from that
 * list once set, so the list plus the default together make up the countries this instance knows.
 */
public class CountryRepository {

    /**
     * List order is display order: CountriesPropertySelectionModel maps option i (for i of 1 or
     * more) to countries.get(i - 1), so reordering or inserting here shifts every option index
     * after that point.
     */
    private final List<Country> countries = new ArrayList<>();
    /**
     * Set only by getInstance, on the first call; instances made with the constructor are never
     * stored here.
     */
    private static CountryRepository _instance = null;

    /**
     * Stays null until setDefaultCountry is called; while null the selection model shows a prompt
     * in slot 0 and the finders do no fallback.
     */
    private Country defaultCountry;

    /**
     * Fills the list in name order; codes are strings with leading zeros kept, so Afghanistan's
     * code is "004" and a lookup with "4" finds nothing.
     */
    public CountryRepository() {
        countries.add(new Country("Afghanistan", "004"));
        countries.add(new Country("Åland Islands", "248"));
        countries.add(new Country("Albania", "008"));
        countries.add(new Country("Algeria", "012"));
        countries.add(new Country("American Samoa", "016"));
        countries.add(new Country("Andorra", "020"));
        countries.add(new Country("Angola", "024"));
        countries.add(new Country("Anguilla", "660"));
        countries.add(new Country("Antarctica", "010"));
        countries.add(new Country("Antigua and Barbuda", "028"));
        countries.add(new Country("Argentina", "032"));
        countries.add(new Country("Armenia", "051"));
        countries.add(new Country("Aruba", "533"));
        countries.add(new Country("Australia", "036"));
        countries.add(new Country("Austria", "040"));
        countries.add(new Country("Azerbaijan", "031"));
        countries.add(new Country("Bahamas", "044"));
        countries.add(new Country("Bahrain", "048"));
        countries.add(new Country("Bangladesh", "050"));
        countries.add(new Country("Barbados", "052"));
        countries.add(new Country("Belarus", "112"));
        countries.add(new Country("Belgium", "056"));
        countries.add(new Country("Belize", "084"));
        countries.add(new Country("Benin", "204"));
        countries.add(new Country("Bermuda", "060"));
        countries.add(new Country("Bhutan", "064"));
        countries.add(new Country("Bolivia", "068"));
        countries.add(new Country("Bonaire, Sint Eustatius and Saba", "535"));
        countries.add(new Country("Bosnia and Herzegovina", "070"));
        countries.add(new Country("Botswana", "072"));
        countries.add(new Country("Bouvet Island", "074"));
        countries.add(new Country("Brazil", "076"));
        countries.add(new Country("British Indian Ocean Territory", "086"));
        countries.add(new Country("Brunei Darussalam", "096"));
        countries.add(new Country("Bulgaria", "100"));
        countries.add(new Country("Burkina Faso", "854"));
        countries.add(new Country("Burundi", "108"));
        countries.add(new Country("Cabo Verde", "132"));
        countries.add(new Country("Cambodia", "116"));
        countries.add(new Country("Cameroon", "120"));
        countries.add(new Country("Canada", "124"));
        countries.add(new Country("Cayman Islands", "136"));
        countries.add(new Country("Central African Republic", "140"));
        countries.add(new Country("Chad", "148"));
        countries.add(new Country("Chile", "152"));
        countries.add(new Country("China", "156"));
        countries.add(new Country("Christmas Island", "162"));
        countries.add(new Country("Cocos (Keeling) Islands", "166"));
        countries.add(new Country("Colombia", "170"));
        countries.add(new Country("Comoros", "174"));
        countries.add(new Country("Congo", "178"));
        countries.add(new Country("Congo, Democratic Republic", "180"));
        countries.add(new Country("Cook Islands", "184"));
        countries.add(new Country("Costa Rica", "188"));
        countries.add(new Country("Côte d'Ivoire", "384"));
        countries.add(new Country("Croatia", "191"));
        countries.add(new Country("Cuba", "192"));
        countries.add(new Country("Curaçao", "531"));
        countries.add(new Country("Cyprus", "196"));
        countries.add(new Country("Czechia", "203"));
        countries.add(new Country("Denmark", "208"));
        countries.add(new Country("Djibouti", "262"));
        countries.add(new Country("Dominica", "212"));
        countries.add(new Country("Dominican Republic", "214"));
        countries.add(new Country("Ecuador", "218"));
        countries.add(new Country("Egypt", "818"));
        countries.add(new Country("El Salvador", "222"));
        countries.add(new Country("Equatorial Guinea", "226"));
        countries.add(new Country("Eritrea", "232"));
        countries.add(new Country("Estonia", "233"));
        countries.add(new Country("Eswatini", "748"));
        countries.add(new Country("Ethiopia", "231"));
        countries.add(new Country("Falkland Islands (Malvinas)", "238"));
        countries.add(new Country("Faroe Islands", "234"));
        countries.add(new Country("Fiji", "242"));
        countries.add(new Country("Finland", "246"));
        countries.add(new Country("France", "250"));
        countries.add(new Country("French Guiana", "254"));
        countries.add(new Country("French Polynesia", "258"));
        countries.add(new Country("French Southern Territories", "260"));
        countries.add(new Country("Gabon", "266"));
        countries.add(new Country("Gambia", "270"));
        countries.add(new Country("Georgia", "268"));
        countries.add(new Country("Germany", "276"));
        countries.add(new Country("Ghana", "288"));
        countries.add(new Country("Gibraltar", "292"));
        countries.add(new Country("Greece", "300"));
        countries.add(new Country("Greenland", "304"));
        countries.add(new Country("Grenada", "308"));
        countries.add(new Country("Guadeloupe", "312"));
        countries.add(new Country("Guam", "316"));
        countries.add(new Country("Guatemala", "320"));
        countries.add(new Country("Guernsey", "831"));
        countries.add(new Country("Guinea", "324"));
        countries.add(new Country("Guinea-Bissau", "624"));
        countries.add(new Country("Guyana", "328"));
        countries.add(new Country("Haiti", "332"));
        countries.add(new Country("Heard Island and McDonald Islands", "334"));
        countries.add(new Country("Holy See", "336"));
        countries.add(new Country("Honduras", "340"));
        countries.add(new Country("Hong Kong", "344"));
        countries.add(new Country("Hungary", "348"));
        countries.add(new Country("Iceland", "352"));
        countries.add(new Country("India", "356"));
        countries.add(new Country("Indonesia", "360"));
        countries.add(new Country("Iran", "364"));
        countries.add(new Country("Iraq", "368"));
        countries.add(new Country("Ireland", "372"));
        countries.add(new Country("Isle of Man", "833"));
        countries.add(new Country("Israel", "376"));
        countries.add(new Country("Italy", "380"));
        countries.add(new Country("Jamaica", "388"));
        countries.add(new Country("Japan", "392"));
        countries.add(new Country("Jersey", "832"));
        countries.add(new Country("Jordan", "400"));
        countries.add(new Country("Kazakhstan", "398"));
        countries.add(new Country("Kenya", "404"));
        countries.add(new Country("Kiribati", "296"));
        countries.add(new Country("Kuwait", "414"));
        countries.add(new Country("Kyrgyzstan", "417"));
        countries.add(new Country("Lao People's Democratic Republic", "418"));
        countries.add(new Country("Latvia", "428"));
        countries.add(new Country("Lebanon", "422"));
        countries.add(new Country("Lesotho", "426"));
        countries.add(new Country("Liberia", "430"));
        countries.add(new Country("Libya", "434"));
        countries.add(new Country("Liechtenstein", "438"));
        countries.add(new Country("Lithuania", "440"));
        countries.add(new Country("Luxembourg", "442"));
        countries.add(new Country("Macao", "446"));
        countries.add(new Country("Madagascar", "450"));
        countries.add(new Country("Malawi", "454"));
        countries.add(new Country("Malaysia", "458"));
        countries.add(new Country("Maldives", "462"));
        countries.add(new Country("Mali", "466"));
        countries.add(new Country("Malta", "470"));
        countries.add(new Country("Marshall Islands", "584"));
        countries.add(new Country("Martinique", "474"));
        countries.add(new Country("Mauritania", "478"));
        countries.add(new Country("Mauritius", "480"));
        countries.add(new Country("Mayotte", "175"));
        countries.add(new Country("Mexico", "484"));
        countries.add(new Country("Micronesia", "583"));
        countries.add(new Country("Moldova, Republic of", "498"));
        countries.add(new Country("Monaco", "492"));
        countries.add(new Country("Mongolia", "496"));
        countries.add(new Country("Montenegro", "499"));
        countries.add(new Country("Montserrat", "500"));
        countries.add(new Country("Morocco", "504"));
        countries.add(new Country("Mozambique", "508"));
        countries.add(new Country("Myanmar", "104"));
        countries.add(new Country("Namibia", "516"));
        countries.add(new Country("Nauru", "520"));
        countries.add(new Country("Nepal", "524"));
        countries.add(new Country("Netherlands", "528"));
        countries.add(new Country("New Caledonia", "540"));
        countries.add(new Country("New Zealand", "554"));
        countries.add(new Country("Nicaragua", "558"));
        countries.add(new Country("Niger", "562"));
        countries.add(new Country("Nigeria", "566"));
        countries.add(new Country("Niue", "570"));
        countries.add(new Country("Norfolk Island", "574"));
        countries.add(new Country("North Macedonia", "807"));
        countries.add(new Country("Northern Mariana Islands", "580"));
        countries.add(new Country("Norway", "578"));
        countries.add(new Country("Oman", "512"));
        countries.add(new Country("Pakistan", "586"));
        countries.add(new Country("Palau", "585"));
        countries.add(new Country("Palestine, State of", "275"));
        countries.add(new Country("Panama", "591"));
        countries.add(new Country("Papua New Guinea", "598"));
        countries.add(new Country("Paraguay", "600"));
        countries.add(new Country("Peru", "604"));
        countries.add(new Country("Philippines", "608"));
        countries.add(new Country("Pitcairn", "612"));
        countries.add(new Country("Poland", "616"));
        countries.add(new Country("Portugal", "620"));
        countries.add(new Country("Puerto Rico", "630"));
        countries.add(new Country("Qatar", "634"));
        countries.add(new Country("Réunion", "638"));
        countries.add(new Country("Romania", "642"));
        countries.add(new Country("Russian Federation", "643"));
        countries.add(new Country("Rwanda", "646"));
        countries.add(new Country("Saint Barthélemy", "652"));
        countries.add(new Country("Saint Helena, Ascension and Tristan da Cunha", "654"));
        countries.add(new Country("Saint Kitts and Nevis", "659"));
        countries.add(new Country("Saint Lucia", "662"));
        countries.add(new Country("Saint Martin", "663"));
        countries.add(new Country("Saint Pierre and Miquelon", "666"));
        countries.add(new Country("Saint Vincent and the Grenadines", "670"));
        countries.add(new Country("Samoa", "882"));
        countries.add(new Country("San Marino", "674"));
        countries.add(new Country("Sao Tome and Principe", "678"));
        countries.add(new Country("Saudi Arabia", "682"));
        countries.add(new Country("Senegal", "686"));
        countries.add(new Country("Serbia", "688"));
        countries.add(new Country("Seychelles", "690"));
        countries.add(new Country("Sierra Leone", "694"));
        countries.add(new Country("Singapore", "702"));
        countries.add(new Country("Sint Maarten", "534"));
        countries.add(new Country("Slovakia", "703"));
        countries.add(new Country("Slovenia", "705"));
        countries.add(new Country("Solomon Islands", "090"));
        countries.add(new Country("Somalia", "706"));
        countries.add(new Country("South Africa", "710"));
        countries.add(new Country("South Georgia and the South Sandwich Islands", "239"));
        countries.add(new Country("South Sudan", "728"));
        countries.add(new Country("Spain", "724"));
        countries.add(new Country("Sri Lanka", "144"));
        countries.add(new Country("Sudan", "729"));
        countries.add(new Country("Suriname", "740"));
        countries.add(new Country("Svalbard and Jan Mayen", "744"));
        countries.add(new Country("Sweden", "752"));
        countries.add(new Country("Switzerland", "756"));
        countries.add(new Country("Syrian Arab Republic", "760"));
        countries.add(new Country("Taiwan", "158"));
        countries.add(new Country("Tajikistan", "762"));
        countries.add(new Country("Tanzania", "834"));
        countries.add(new Country("Thailand", "764"));
        countries.add(new Country("Timor-Leste", "626"));
        countries.add(new Country("Togo", "768"));
        countries.add(new Country("Tokelau", "772"));
        countries.add(new Country("Tonga", "776"));
        countries.add(new Country("Trinidad and Tobago", "780"));
        countries.add(new Country("Tunisia", "788"));
        countries.add(new Country("Turkey", "792"));
        countries.add(new Country("Turkmenistan", "795"));
        countries.add(new Country("Turks and Caicos Islands", "796"));
        countries.add(new Country("Tuvalu", "798"));
        countries.add(new Country("Uganda", "800"));
        countries.add(new Country("Ukraine", "804"));
        countries.add(new Country("United Arab Emirates", "784"));
        countries.add(new Country("United Kingdom of Great Britain and Northern Ireland", "826"));
        countries.add(new Country("United States of America", "840"));
        countries.add(new Country("United States Minor Outlying Islands", "581"));
        countries.add(new Country("Uruguay", "858"));
        countries.add(new Country("Uzbekistan", "860"));
        countries.add(new Country("Vanuatu", "548"));
        countries.add(new Country("Venezuela (Bolivarian Republic of)", "862"));
        countries.add(new Country("Viet Nam", "704"));
        countries.add(new Country("Virgin Islands, British", "092"));
        countries.add(new Country("Virgin Islands, U.S.", "850"));
        countries.add(new Country("Wallis and Futuna", "876"));
        countries.add(new Country("Western Sahara", "732"));
        countries.add(new Country("Yemen", "887"));
        countries.add(new Country("Zambia", "894"));
        countries.add(new Country("Zimbabwe", "716"));
    }

    /**
     * Returns the live list, not a copy: setDefaultCountry removes entries through this very
     * method, and any add or remove by a caller changes lookups and the options of models already
     * built from it.
     */
    public List<Country> getCountries() {
        return countries;
    }

    /**
     * Joins names with a bare ',' and no spaces; several names contain commas themselves, as in
     * "Bonaire, Sint Eustatius and Saba", so the result can't be split on ',' back into the same
     * entries. An empty list gives an empty string.
     */
    public String getCountryNames() {
        return StringUtils.join(countries.stream().map(Country::getName).toArray(), ',');
    }

    /**
     * Matches with case-sensitive String.equals and returns the first hit; a null argument matches
     * no entry and gives an empty Optional.
     */
    public Optional<Country> findCountryByName(final String countryName) {
        final Optional<Country> found = countries.stream()
                .filter(country -> country.getName().equals(countryName))
                .findFirst();
        // The default country was removed from the list by setDefaultCountry, so without this
        // fallback it could not be found by name. Example: after setDefaultCountry with Germany,
        // the stream finds no "Germany" and this branch returns the default.
        if (!found.isPresent() && defaultCountry != null && defaultCountry.getName().equals(countryName)) {
            return Optional.of(defaultCountry);
        }
        return found;
    }

    /**
     * Same search as by name but on the code string, compared exactly, so "276" matches and "0276"
     * or " 276" do not.
     */
    public Optional<Country> findCountryByCode(final String countryCode) {
        final Optional<Country> found = countries.stream()
                .filter(country -> country.getCode().equals(countryCode))
                .findFirst();
        // Fallback to the default for the same reason as in findCountryByName; the default is
        // tried only after the whole list misses.
        if (!found.isPresent() && defaultCountry != null && defaultCountry.getCode().equals(countryCode)) {
            return Optional.of(defaultCountry);
        }
        return found;
    }


    /**
     * Null until setDefaultCountry has been called on this instance.
     */
    public Country getDefaultCountry() {
        return defaultCountry;
    }

    /**
     * Expects a non-null country: the field is assigned first, and removeIf then calls getCode on
     * it for each list entry. Entries are removed by code, not by name, so a default built with
     * another name but a listed code still takes that entry out. A second call replaces the field,
     * but the first default is not put back into the list, so it then can't be found by either
     * finder.
     */
    public void setDefaultCountry(final Country defaultCountry) {
        this.defaultCountry = defaultCountry;
        // Removing the matching entry keeps the dropdown from showing the default twice, once in
        // slot 0 and once among the numbered options.
        getCountries().removeIf(country -> country.getCode().equals(defaultCountry.getCode()));
    }

    /**
     * The model uses the two-argument constructor, so its prompt text is looked up in English, and
     * it keeps a reference to this list and the default as they are now. Option 0 is the default
     * country's code, or null with the prompt label when there is none; option i is
     * countries.get(i - 1). Values are index strings, so translateValue("3") returns the code of
     * the third list entry. Example: with 248 countries listed the model has 249 options.
     */
    public IPropertySelectionModel getCountrySelectionModel() {
        return new CountriesPropertySelectionModel(countries, getDefaultCountry());
    }

    /**
     * Immutable name and code pair with no equals or hashCode override, so the repository compares
     * countries by their name or code strings rather than by object.
     */
    public static class Country {
        private final String name;
        private final String code;

        /**
         * Neither argument is checked; a null name or code would make the finders and
         * setDefaultCountry throw when they call equals or getCode on it.
         */
        public Country(final String name, final String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static CountryRepository getInstance() {
        // Builds the table on first use only; every later call returns the same object, so a
        // default set through it is seen by all later callers of getInstance.
        if (_instance == null) {
            _instance = new CountryRepository();
        }
        // Returns the shared object itself, so changes made through getCountries or
        // setDefaultCountry on it stay in effect for the rest of the program's run.
        return _instance;
    }
}
