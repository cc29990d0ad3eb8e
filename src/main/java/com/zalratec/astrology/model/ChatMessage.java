/*
 * Chat message model that Gson fills from JSON and that Android passes between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle fields in exactly the same
 * order, because a Parcel holds values by position, not by name; the attachment goes last as a
 * Java-serialized object. Fields without @SerializedName, such as msgType, are matched by Gson
 * under their own names.
 */
package com.zalratec.astrology.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatMessage implements Parcelable {

    @SerializedName("Message")
    public String message;

    @SerializedName("MsgSentFrom")
    public String msgSentFrom;

    @SerializedName("PropertyColorOfMsg")
    public String propertyColorOfMsg;

    @SerializedName("PropertyRatingToShow")
    public String propertyRatingToShow;

    @SerializedName("PropertyShareLinkToShow")
    public String propertyShareLinkToShow;

    public String propertyExtra;

    public String propertyOther;

    @SerializedName("MsgDate")
    public String msgDate;

    public int msgType;

    @SerializedName("MsgTitle")
    public String msgTitle;

    @SerializedName("AnswerRating")
    public String answerRating;

    @SerializedName("key")
    private String key;

    @SerializedName("OrderId")
    public String orderId;

    @SerializedName("MsgReceivedTo")
    private String msgReceivedTo;

    @SerializedName("ChatId")
    public String chatId;

    @SerializedName("AstrologerName")
    public String astrologerName;

    @SerializedName("AstrologerImagePath")
    public String astrologerImagePath;

    /**
     * Attachment field to share files like Booking request
     */
    public BookingRequest attachment;

    /**
     * Used by Gson and by code that builds messages by hand; all fields start null and msgType 0.
     */
    public ChatMessage() {
        super();
    }


    /**
     * Reads in write order; msgTitle and attachment come after astrologerImagePath in both
     * methods, so a new field must go at the same position in each.
     */
    public ChatMessage(Parcel p) {
        super();
        message = p.readString();
        msgSentFrom = p.readString();
        propertyColorOfMsg = p.readString();
        propertyRatingToShow = p.readString();
        propertyShareLinkToShow = p.readString();
        propertyExtra = p.readString();
        propertyOther = p.readString();
        msgDate = p.readString();
        msgType = p.readInt();
        answerRating = p.readString();
        key = p.readString();
        orderId = p.readString();
        msgReceivedTo = p.readString();
        chatId = p.readString();
        astrologerName = p.readString();
        astrologerImagePath = p.readString();

        msgTitle = p.readString();

        // readSerializable returns a Serializable, so the cast needs the written object to be a
        // BookingRequest; a null attachment comes back as null.
        attachment = (BookingRequest) p.readSerializable();

    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.message);
        parcel.writeString(this.msgSentFrom);
        parcel.writeString(this.propertyColorOfMsg);
        parcel.writeString(this.propertyRatingToShow);
        // For these three fields, null is written as the string "False", so after a round trip a
        // message whose propertyExtra was null has propertyExtra equal to "False".
        parcel.writeString((this.propertyShareLinkToShow != null) ? this.propertyShareLinkToShow : "False");
        parcel.writeString((this.propertyExtra != null) ? this.propertyExtra : "False");
        parcel.writeString((this.propertyOther != null) ? this.propertyOther : "False");
        parcel.writeString(this.msgDate);
        parcel.writeInt(this.msgType);
        parcel.writeString(this.answerRating);
        parcel.writeString(this.key);
        parcel.writeString(this.orderId);
        parcel.writeString(this.msgReceivedTo);
        parcel.writeString(this.chatId);
        parcel.writeString(this.astrologerName);
        parcel.writeString(this.astrologerImagePath);

        parcel.writeString(this.msgTitle);

        parcel.writeSerializable(attachment);
    }

    /**
     * Used by the platform to rebuild messages, and arrays of them, from a Parcel.
     */
    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel p) {
            return new ChatMessage(p);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };
}
