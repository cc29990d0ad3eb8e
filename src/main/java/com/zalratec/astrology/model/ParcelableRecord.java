/*
 * Small Parcelable holding a string, a boolean and an int; writeToParcel and the Parcel
 * constructor handle them in the same order.
 */
package com.zalratec.astrology.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord implements Parcelable {

	public String text;
	public boolean flag;
	public int count;

	/**
	 * Fields start as null, false and 0.
	 */
	public ParcelableRecord() {

	}

	protected ParcelableRecord(Parcel in) {
		this.text = in.readString();
		// The flag travels as a byte written as 1 or 0, and reading treats any nonzero byte as
		// true.
		this.flag = in.readByte() != 0;
		this.count = in.readInt();

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.text);
		parcel.writeByte((byte) (this.flag ? 1 : 0));
		parcel.writeInt(this.count);
	}

	public static final Creator<ParcelableRecord> CREATOR = new Creator<ParcelableRecord>() {
		@Override
		public ParcelableRecord createFromParcel(Parcel in) {
			return new ParcelableRecord(in);
		}

		@Override
		public ParcelableRecord[] newArray(int size) {
			return new ParcelableRecord[size];
		}
	};
}
