/*
 * Abstract Binder base for the licensing service interface; FIRST_CODE is fixed at zero.
 */
package unnamed;

import android.os.Binder;

import com.google.android.vending.licensing.ILicensingService;

public abstract class LicensingServiceStub extends Binder implements ILicensingService {

	public static final int FIRST_CODE;

	static {
		FIRST_CODE = 0;
	}
}
