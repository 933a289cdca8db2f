/*
 * Writes a code and two nested parcelables into an Android Parcel as numbered fields inside an
 * object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelablePayload
  extends ParcelableBase
{
  public static final Parcelable.Creator<ParcelablePayload> CREATOR = new CreatorFactory(10);
  public final int id;
  public final Bundle2 status;
  public final AccountAccessorRequest extras;
  
  public ParcelablePayload(int code, Bundle2 status, AccountAccessorRequest extras)
  {
    this.id = code;
    this.status = status;
    this.extras = extras;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
	  int pos = DialogUtils.beginObjectHeader(parcel, 20293);
	  // Field 1 is the int code, written with a header declaring a 4-byte value; fields 2 and 3
	  // are the nested objects. The position from beginObjectHeader is passed back to
	  // finishObjectHeader to close the frame.
	  DialogUtils.writeHeader(parcel, 1, 4);
	  parcel.writeInt(this.id);
	  DialogUtils.writeParcelable(parcel, 2, this.status, flags);
	  DialogUtils.writeParcelable(parcel, 3, this.extras, flags);
	  DialogUtils.finishObjectHeader(parcel, pos);
  }
}
