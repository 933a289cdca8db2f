/*
 * RxJava mapping function that turns its input into a localized string from the stored Context.
 * With switchId 0 the input is read as a resource id; with any other value it is read as a
 * TextToSpeechEnable, whose label id is looked up.
 */
package unnamed;

import android.content.Context;

import com.torvodor.app.types.TextToSpeechEnable;

import io.reactivex.rxjava3.functions.Function;

public final class ResourceStringMapper implements Function {

   public final int switchId;
   public final Context context;

   public ResourceStringMapper(Context context, int i) {
      switchId = i;
      this.context = context;
   }


   @Override
   public final Object apply(Object obj) {
      switch (switchId) {
         case 0: {
            int resId = (Integer) obj;
            String string = context.getString(
                    resId);
            return string;
         }

         default: {
            TextToSpeechEnable textToSpeechEnable = (TextToSpeechEnable) obj;
            int label = textToSpeechEnable.getLabel();
            String string1 = context.getString(label);
            return string1;
         }
      }
   }
}
