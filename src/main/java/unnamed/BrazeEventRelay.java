/*
 * Routes each event from a Braze subscription by the kind fixed at construction. Kind 0 treats the
 * target as a BrazeUserManager and the event as a push event: it logs the payload and, on an
 * opened notification whose extras carry CAMPAIGN_NAME, logs a custom event named after that
 * campaign. Kinds 1, 2 and every other value pass the target and event to static methods. Each
 * kind must be paired with a target and event of the types its case casts to, or trigger throws
 * ClassCastException.
 */
package unnamed;

import com.braze.enums.BrazePushEventType;
import com.braze.events.BrazePushEvent;
import com.braze.events.IEventSubscriber;
import com.braze.models.outgoing.BrazeProperties;
import kotlin.jvm.internal.Intrinsics;

public final class BrazeEventRelay implements IEventSubscriber {

    public final int kind;
    public final Object target;

    public BrazeEventRelay(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        switch (this.kind) {
            case 0:
                BrazePushEvent event = (BrazePushEvent) obj;
                BrazeUserManager manager = (BrazeUserManager) this.target;
                // Fails fast if the manager or event is null, before any logging runs.
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Intrinsics.checkNotNullParameter(event, "event");
                String msg = "[Braze][PUSH] Notification: " + event.getNotificationPayload();
                Intrinsics.checkNotNullParameter(msg, "message");
                Logger.e("[ADC Transition] ".concat(msg));
                // Any other push event type is only logged.
                if (event.getEventType() == BrazePushEventType.NOTIFICATION_OPENED) {
                    String brazeCampaignName = event.getNotificationPayload().getBrazeExtras().getString("CAMPAIGN_NAME");
                    // Without a CAMPAIGN_NAME extra, nothing more is logged for the opened
                    // notification.
                    if (brazeCampaignName != null) {
                        String msg2 = "[Braze][CAMPAIGN_NAME] Found! Logging event ".concat(brazeCampaignName);
                        Intrinsics.checkNotNullParameter(msg2, "message");
                        Logger.e("[ADC Transition] ".concat(msg2));
                        // Each custom event gets a new, empty property set.
                        manager.logCustomEvent2(brazeCampaignName, new BrazeProperties());
                        return;
                    }
                    return;
                }
                return;
            case 1:
                bo.app.da.a((bo.app.da) this.target, (bo.app.ea) obj);
                return;
            case 2:
                bo.app.n4.a((bo.app.n4) this.target, (bo.app.l4) obj);
                return;
            // Catches 3 and any other value, including negative ones.
            default:
                bo.app.v0.a((bo.app.v0) this.target, (bo.app.jc) obj);
                return;
        }
    }
}
