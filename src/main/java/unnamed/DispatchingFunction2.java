/*
 * One Function1 whose invoke does one of five jobs, chosen by the kind fixed at construction, with
 * target as the object each job works on: returning a classifier's default type, previewing an
 * alarm sound on a setup screen, reporting a visibility that cannot be inferred, looking up a
 * built-in class by name, or testing whether a member is visible from a class. The argument and
 * the target are cast to the types the chosen kind expects, so a mismatched pair fails with
 * ClassCastException. Kinds other than 0 to 3 all take the visibility test.
 */
package unnamed;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.alarm.activity.AlarmSetupGlucoseSoundActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorWithVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

public final class DispatchingFunction2 implements Function1 {
   /**
    * Selects the branch in invoke; 0 to 3 have their own cases and every other value takes the
    * default.
    */
   public final int kind;
   /**
    * Object the chosen branch acts on; its required type depends on kind, for example an alarm
    * setup activity for kind 1.
    */
   public final Object target;

   public DispatchingFunction2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object arg) {
      switch (this.kind) {
         case 0: {
            KotlinTypeRefiner refiner = (KotlinTypeRefiner) arg;
            ClassifierDescriptor holder = (ClassifierDescriptor) this.target;
            // Only forces a null check on the refiner; its value plays no part in the result.
            refiner.getClass();
            Intrinsics.checkNotNullParameter(holder, "descriptor");
            return holder.getDefaultType();
         }
         case 1: {
            AlarmSoundRequest request = (AlarmSoundRequest) arg;
            AlarmSetupGlucoseSoundActivity activity = (AlarmSetupGlucoseSoundActivity) this.target;
            // The selection is stored first, so it is kept even if building or playing the tone
            // later throws.
            activity.selectedItem = request;
            // A tone still playing from an earlier pick is stopped so it does not keep sounding
            // under the new preview.
            Ringtone ringtone = activity.ringtone;
            if (ringtone != null) {
               ringtone.stop();
            }

            // The alarm's display label picks the tone, so the comparisons below depend on it
            // matching the string resources exactly.
            String alarmName = activity.menuItem.getLabel(activity);
            // Both branches set uri; the Ringtone built from it is kept on the activity so the
            // next selection can stop it.
            Uri uri;
            if (request.soundType == 0) {
               // Custom tone bundled with the app, picked by alarm type
               int toneId;
               if (alarmName.equals(activity.getString(R.string.alarm_low_glucose))) {
                  toneId = R.raw.low_alarm_custom_tone;
               } else if (alarmName.equals(activity.getString(R.string.alarm_high_glucose))) {
                  toneId = R.raw.high_alarm_custom_tone;
               } else {
                  toneId = R.raw.signal_loss_alarm_custom_tone;
               }

               // An android.resource URI built from the package name and the raw resource id is a
               // form RingtoneManager can resolve to the bundled file.
               uri = Uri.parse("android.resource://" + activity.getPackageName() + "/" + toneId);
            } else {
               // 2 is RingtoneManager.TYPE_NOTIFICATION, so any sound type other than 0 previews
               // the device's default notification sound.
               uri = RingtoneManager.getDefaultUri(2);
            }

            (activity.ringtone = RingtoneManager.getRingtone(activity.getApplicationContext(), uri)).play();
            return Unit.INSTANCE;
         }
         case 2: {
            // Kind 2 expects an ErrorReporter as target and only forwards the descriptor to it.
            CallableMemberDescriptor descriptor = (CallableMemberDescriptor) arg;
            // A null descriptor is rejected before anything is reported.
            if (descriptor == null) {
               throw new IllegalArgumentException(
                  "Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1.invoke must not be null"
               );
            }

            ((ErrorReporter) this.target).reportCannotInferVisibility(descriptor);
            return Unit.INSTANCE;
         }
         case 3: {
            // Looks up a built-in class by its short name
            Name name = (Name) arg;
            // The scope always comes from the standard built-ins package, so only classes declared
            // directly there can be found.
            ModuleDescriptorImpl module = ((KotlinBuiltIns) this.target).getBuiltInsModule();
            FqName packageName = StandardNames.BUILT_INS_PACKAGE_FQ_NAME;
            MemberScope scope = module.getPackage(packageName).getMemberScope();
            // A missing scope ends this branch with an exception.
            if (scope == null) {
               // throw null raises a NullPointerException.
               throw null;
            }

            ClassifierDescriptor classifier = scope.getContributedClassifier(name, NoLookupLocation.FROM_BUILTINS);
            if (classifier == null) {
               // The message shows the full name: the built-ins package with the requested name
               // appended by child.
               throw new AssertionError("Built-in class " + packageName.child(name) + " is not found");
            }

            // Finding a classifier is not enough: anything other than a class is an AssertionError.
            if (!(classifier instanceof ClassDescriptor)) {
               throw new AssertionError("Must be a class descriptor " + name + ", but was " + classifier);
            }

            return (ClassDescriptor) classifier;
         }
         default: {
            DeclarationDescriptorWithVisibility member = (DeclarationDescriptorWithVisibility) arg;
            boolean visible;
            // Private members are never visible. Others count as visible only when
            // findInvisibleMember finds nothing for this owner.
            if (!DescriptorVisibilities.isPrivate(member.getVisibility())) {
               // This branch needs a ClassDescriptor target; a null target raises a
               // NullPointerException through throw null.
               ClassDescriptor owner = (ClassDescriptor) this.target;
               if (owner == null) {
                  throw null;
               }

               // A null result is the only outcome that makes the member visible; any returned
               // member marks it invisible.
               if (DescriptorVisibilities.findInvisibleMember(DescriptorVisibilities.ALWAYS_SUITABLE_RECEIVER, member, owner, false) == null) {
                  visible = true;
               } else {
                  visible = false;
               }
            } else {
               visible = false;
            }

            // The boolean is boxed on return because Function1 returns Object.
            return visible;
         }
      }
   }
}
