package maha;

import com.google.gson.annotations.SerializedName;

/**
 * One element of the AEPS server's answer list: a status code ("001" is success) and its message.
 */
public class ApiResponse {

    @SerializedName("StatusCode")
    private String statusCode;

    @SerializedName("Message")
    private String message;

    /**
     * Compare as text: "001" is not the number 1. Missing keys leave null.
     */
    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
