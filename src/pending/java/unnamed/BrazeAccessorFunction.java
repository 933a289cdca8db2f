/*
 * Zero-argument provider whose integer id picks one of thirty static accessors from the imported
 * SDK's in-app message, location, feature flag and push HTML classes, and returns that accessor's
 * result.
 */
package unnamed;

import com.braze.location.GooglePlayLocationUtils;
import com.braze.models.FeatureFlag;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.models.inappmessage.InAppMessageControl;
import com.braze.push.support.HtmlUtils;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper$createAnimationListener$1;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;

public final class BrazeAccessorFunction implements Provider {
	/**
	 * Immutable, so which accessor runs is settled when the object is built, and every invoke on
	 * one instance reaches the same case.
	 */
	public final int id;

	public BrazeAccessorFunction(int id) {
		this.id = id;
	}

	// The id selects which library supplier is invoked.
	@Override
	public final Object invoke() {
		switch (this.id) {
			case 0:
				return ((DefaultInAppMessageViewWrapper.Companion) null).b();
			case 1:
				return DefaultInAppMessageViewWrapper$createAnimationListener$1.a();
			case 2:
				// Ids 2 to 8 all call the web view client listener class, ids 10 to 18 the
				// location utilities and ids 20 to 27 the in-app message base class.
				return DefaultInAppMessageWebViewClientListener.g();
			case 3:
				return DefaultInAppMessageWebViewClientListener.c();
			case 4:
				return DefaultInAppMessageWebViewClientListener.k();
			case 5:
				return DefaultInAppMessageWebViewClientListener.h();
			case 6:
				return DefaultInAppMessageWebViewClientListener.i();
			case 7:
				return DefaultInAppMessageWebViewClientListener.f();
			case 8:
				return DefaultInAppMessageWebViewClientListener.a();
			case 9:
				return FeatureFlag.b();
			case 10:
				return GooglePlayLocationUtils.q();
			case 11:
				return GooglePlayLocationUtils.d();
			case 12:
				return GooglePlayLocationUtils.s();
			case 13:
				return GooglePlayLocationUtils.B();
			case 14:
				return GooglePlayLocationUtils.l();
			case 15:
				return GooglePlayLocationUtils.e();
			case 16:
				return GooglePlayLocationUtils.D();
			case 17:
				return GooglePlayLocationUtils.g();
			case 18:
				return GooglePlayLocationUtils.r();
			case 19:
				return HtmlUtils.a();
			case 20:
				return InAppMessageBase.g();
			case 21:
				return InAppMessageBase.j();
			case 22:
				return InAppMessageBase.i();
			case 23:
				return InAppMessageBase.e();
			case 24:
				return InAppMessageBase.c();
			case 25:
				return InAppMessageBase.f();
			case 26:
				return InAppMessageBase.h();
			case 27:
				return InAppMessageBase.b();
			case 28:
				return InAppMessageControl.m();
			// Ids 0 to 28 each have their own case, so id 29 and every value outside 0 to 28,
			// negatives included, land here.
			default:
				return InAppMessageControl.l();
		}
	}
}
