/*
 * Plain mutable bean for a video entry with three strings: an id, an image URL and an entry date.
 * Each has a direct getter and setter with no validation.
 */
package com.melvevia.bkpay.Api.Object;

public class VideoObject {
    private String Id;
    private String ImageUrl;
    private String Entrydate;
    public String getId() { return Id; }
    public void setId(String value) { this.Id = value; }

    public String getImageUrl() { return ImageUrl; }
    public void setImageUrl(String value) { this.ImageUrl = value; }

    public String getEntrydate() { return Entrydate; }
    public void setEntrydate(String value) { this.Entrydate = value; }

}
