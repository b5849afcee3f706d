package cn.edu.pellazo.ai_teacher.entity.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Passed to PasswordForgetActivity as the "verify" extra. No field of it is read anywhere, so it
 * carries nothing.
 */
public class VerifyConfig implements Parcelable {

    public VerifyConfig() {
    }

    protected VerifyConfig(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<VerifyConfig> CREATOR = new Creator<VerifyConfig>() {
        @Override
        public VerifyConfig createFromParcel(Parcel in) {
            return new VerifyConfig(in);
        }

        @Override
        public VerifyConfig[] newArray(int size) {
            return new VerifyConfig[size];
        }
    };
}
