package app.auth.token;

import static com.google.android.gms.internal.mlkit_vision_common.o_2.e;
import static com.google.android.gms.internal.mlkit_vision_common.o_2.f;
import static com.google.android.gms.internal.mlkit_vision_common.o_2.h;
import static com.google.android.gms.internal.mlkit_vision_common.o_2.j;
import static com.google.android.gms.internal.mlkit_vision_common.o_2.k;
import static com.google.android.gms.internal.mlkit_vision_common.o_2.l;
import static com.google.android.gms.internal.mlkit_vision_common.o_2.p;
import static com.google.android.gms.internal.mlkit_vision_common.o_2.r;
import static com.google.android.gms.internal.mlkit_vision_common.o_2.s;
import static com.google.android.gms.internal.mlkit_vision_common.o_2.t;
import static com.google.android.gms.internal.mlkit_vision_common.o_2.u;

import model.DetailParcel;
import model.EntryParcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.s5_2;

import java.util.ArrayList;

public final class ParcelCreatorSwitch implements Parcelable.Creator {

   public final int id;

   public ParcelCreatorSwitch(int cases) {
      this.id = cases;
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch(this.id) {
         case 0: {
            long from = 0L;
            long to = 0L;
            int i = t(parcel);
            while (parcel.dataPosition() < i){
               int curr = parcel.readInt();
               switch ((char)curr) {
                  case 1:
                     from = p(parcel, curr);
                     break;
                  case 2:
                     to = p(parcel, curr);
                     break;
                  default:
                     s(parcel, curr);
               }
            }
            k(parcel, i);
            return new BleService(from, to);
         }

         case 1: {
            int i = t(parcel);
            ArrayList properties = null;
            while (parcel.dataPosition() < i){
               int curr = parcel.readInt();
               switch ((char)curr) {
                  case 1:
                     properties = j(parcel, curr, EntryParcel.CREATOR);
                     break;
                  default:
                     s(parcel, curr);
               }
            }
            k(parcel, i);
            return new ItemListParcel(properties);
         }

         case 2: {
            String email = null;
            String token = null;
            boolean isNew = false;
            int i = t(parcel);
            while (parcel.dataPosition() < i){
               int curr = parcel.readInt();
               switch ((char)curr) {
                  case 1:
                     email = f(parcel, curr);
                     break;
                  case 2:
                     token = f(parcel, curr);
                     break;
                  case 3:
                     isNew = l(parcel, curr);
                     break;
                  default:
                     s(parcel, curr);
               }
            }
            k(parcel, i);
            return new AdditionalInfo(email, token, isNew);
         }

         case 3: {
            AdditionalInfo info = null;
            DetailParcel detail = null;
            FlowOutputComponent component = null;
            int i = t(parcel);
            while (parcel.dataPosition() < i){
               int curr = parcel.readInt();
               switch ((char)curr) {
                  case 1:
                     component = (FlowOutputComponent)e(parcel, curr, FlowOutputComponent.CREATOR);
                     break;
                  case 2:
                     info = (AdditionalInfo)e(parcel, curr, AdditionalInfo.CREATOR);
                     break;
                  case 3:
                     detail = (DetailParcel)e(parcel, curr, DetailParcel.CREATOR);
                     break;
                  default:
                     s(parcel, curr);
               }
            }
            k(parcel, i);
            AuthResponse wire = new AuthResponse(component);
            wire.additionalInfo = info;
            wire.credential = detail;
            return wire;
         }

         case 4: {
            String second = null;
            String first = null;
            String displayName = null;
            String last = null;
            String photoUri = null;
            String first_ = null;
            String last_ = null;
            boolean isNew = false;

            int i = t(parcel);
            while (parcel.dataPosition() < i){
               int curr = parcel.readInt();
               switch ((char)curr) {
                  case 1:
                     last = f(parcel, curr);
                     break;
                  case 2:
                     first = f(parcel, curr);
                     break;
                  case 3:
                     displayName = f(parcel, curr);
                     break;
                  case 4:
                     photoUri = f(parcel, curr);
                     break;
                  case 5:
                     last_ = f(parcel, curr);
                     break;
                  case 6:
                     first_ = f(parcel, curr);
                     break;
                  case 7:
                     isNew = l(parcel, curr);
                     break;
                  case 8:
                     second = f(parcel, curr);
                     break;
                  default:
                     s(parcel, curr);
               }
            }
            k(parcel, i);
            return new ProfileParcel(last, first, last_, photoUri, displayName, first_, isNew, second);
         }

         default: {

            boolean tenth = false;
            s5_2 first = null;
            ProfileParcel second = null;
            String third = null;
            String fourth = null;
            ArrayList fifth = null;
            ArrayList sixth = null;
            String seventh = null;
            Boolean eighth = null;
            BleService ninth = null;
            DetailParcel eleventh = null;
            ItemListParcel twelfth = null;

            int i = t(parcel);
            while (parcel.dataPosition() < i){
               int curr = parcel.readInt();
               switch ((char)curr) {
                  case 1:
                     first = (s5_2)e(parcel, curr, s5_2.CREATOR);
                     break;
                  case 2:
                     second = (ProfileParcel)e(parcel, curr, ProfileParcel.CREATOR);
                     break;
                  case 3:
                     third = f(parcel, curr);
                     break;
                  case 4:
                     fourth = f(parcel, curr);
                     break;
                  case 5:
                     fifth = j(parcel, curr, ProfileParcel.CREATOR);
                     break;
                  case 6:
                     sixth = h(parcel, curr);
                     break;
                  case 7:
                     seventh = f(parcel, curr);
                     break;
                  case '\b': {
                     // A zero size marks a null Boolean.
                     int size = r(parcel, curr);
                     if (size == 0) {
                        eighth = null;
                        break;
                     }
                     u(parcel, size, 4);
                     eighth = parcel.readInt() != 0;
                     break;
                  }
                  case '\t':
                     ninth = (BleService)e(parcel, curr, BleService.CREATOR);
                     break;
                  case '\n':
                     tenth = l(parcel, curr);
                     break;
                  case '\u000b':
                     eleventh = (DetailParcel)e(parcel, curr, DetailParcel.CREATOR);
                     break;
                  case '\f':
                     twelfth = (ItemListParcel)e(parcel, curr, ItemListParcel.CREATOR);
                     break;
                  default:
                     s(parcel, curr);
               }
            }
            k(parcel, i);
            return new FlowOutputComponent(first, second, third, fourth, fifth, sixth, seventh, eighth,
                  ninth, tenth, eleventh, twelfth);
         }
      }
   }

   @Override
   public final Object[] newArray(int cases) {
      switch(this.id) {
         case 0:
            return new BleService[cases];
         case 1:
            return new ItemListParcel[cases];
         case 2:
            return new AdditionalInfo[cases];
         case 3:
            return new AuthResponse[cases];
         case 4:
            return new ProfileParcel[cases];
         default:
            return new FlowOutputComponent[cases];
      }
   }
}
