/*
 * Holds one content item as received in JSON, with Gson mapping snake_case keys onto camelCase
 * fields and Parceler's @Parcel letting it pass between Android components through
 * Content$$Parcelable. The fields are package-private, which lets that same-package wrapper read
 * and assign them directly instead of through accessors.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Content {

    @SerializedName("section_content_id")
    @Expose
    int sectionContentId;

    @SerializedName("img_width")
    @Expose
    int imgWidth;

    @SerializedName("img_height")
    @Expose
    int imgHeight;

    @SerializedName("text_content")
    @Expose
    String textContent;

    @SerializedName("content_addr")
    @Expose
    String contentAddr;

    @SerializedName("preview_content_addr")
    @Expose
    String previewContentAddr;

    @SerializedName("title")
    @Expose
    String title;

    @SerializedName("url")
    @Expose
    String url;

    public int getSectionContentId() {
        return sectionContentId;
    }

    public void setSectionContentId(int sectionContentId) {
        this.sectionContentId = sectionContentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getContentAddr() {
        return contentAddr;
    }

    public void setContentAddr(String contentAddr) {
        this.contentAddr = contentAddr;
    }

    public String getPreviewContentAddr() {
        return previewContentAddr;
    }

    public void setPreviewContentAddr(String previewContentAddr) {
        this.previewContentAddr = previewContentAddr;
    }

    public String getUrl() {
        return url;
    }

}
