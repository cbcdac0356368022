/*
 * Describes a rebate card as delivered in JSON: its number, category, validity, regulations, name,
 * id, active flag and a list of RabateCardBrand entries. Gson maps the snake_case keys onto
 * private fields. Parceler's @Parcel lets the card pass through RabateCard$$Parcelable, which
 * reads and sets those private fields by name.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class RabateCard {

    @SerializedName("rabate_card_no")
    @Expose
    private String rabateCardNo;

    /**
     * Integer rather than int, so an absent JSON value stays null; the Parcelable carries that
     * null across with its -1 marker.
     */
    @SerializedName("rabate_card_category_id")
    @Expose
    private Integer rabateCardCategoryId;

    /**
     * Starts null; the Parcelable keeps this null distinct from an empty list, and a list read
     * back from a parcel is an ArrayList.
     */
    @SerializedName("brands")
    @Expose
    private List<RabateCardBrand> brands = null;

    @SerializedName("valid_date")
    @Expose
    private String validDate;

    @SerializedName("regulations")
    @Expose
    private String regulations;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * is_active is kept as a nullable Integer rather than a boolean, and this class imposes no
     * range on it.
     */
    @SerializedName("is_active")
    @Expose
    private Integer isActive;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRabateCardNo() {
        return rabateCardNo;
    }

    public void setRabateCardNo(String rabateCardNo) {
        this.rabateCardNo = rabateCardNo;
    }

    public Integer getRabateCardCategoryId() {
        return rabateCardCategoryId;
    }

    public void setRabateCardCategoryId(Integer rabateCardCategoryId) {
        this.rabateCardCategoryId = rabateCardCategoryId;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RabateCardBrand> getBrands() {
        return brands;
    }

    public void setBrands(List<RabateCardBrand> brands) {
        this.brands = brands;
    }

    public String getRegulations() {
        return regulations;
    }


}
