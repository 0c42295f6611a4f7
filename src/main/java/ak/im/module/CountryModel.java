/*
 * Holds a country's name, calling code and the pinyin used to sort it; each field is set on its
 * own and none is derived from another here.
 */
package ak.im.module;

/**
 * A country with its calling code (e.g. "+86"). The first letter of the pinyin sorts the list;
 * "@" sorts first and "#" last.
 */
public class CountryModel {
    private String countryName;
    private String countryNumber;
    private String countryNamePinYin;
    /**
     * Nothing here takes this from countryNamePinYin, so the two can disagree unless the caller
     * sets both.
     */
    private String countryNameFirstLetter;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryNumber() {
        return countryNumber;
    }

    public void setCountryNumber(String countryNumber) {
        this.countryNumber = countryNumber;
    }

    public String getCountryNamePinYin() {
        return countryNamePinYin;
    }

    public void setCountryNamePinYin(String countryNamePinYin) {
        this.countryNamePinYin = countryNamePinYin;
    }

    public String getCountryNameFirstLetter() {
        return countryNameFirstLetter;
    }

    public void setCountryNameFirstLetter(String countryNameFirstLetter) {
        this.countryNameFirstLetter = countryNameFirstLetter;
    }
}
