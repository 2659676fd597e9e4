/*
 * Gives each field number from 1 to 29 a fixed bit width through a switch, beside a static
 * LookupTable built with 9.
 */
package consent.tcf;

import app.ui.search.LookupTable;

public abstract class SlotCounts {
   public static final LookupTable lookupTable = new LookupTable(9);

   // Width of each numbered field; unknown field numbers throw.
   public static int bitLength(int field) {
      // Cases that fall through share one width, so fields 1 to 3 give 12 and fields 10 to 13 give
      // 24; summed over all 29 fields the widths total 337.
      switch(field) {
         case 1:
         case 2:
         case 3:
            return 12;
         case 4:
            return 6;
         case 5:
            return 36;
         case 6:
            return 1;
         case 7:
            return 36;
         case 8:
            return 6;
         case 9:
            return 12;
         case 10:
         case 11:
         case 12:
         case 13:
            return 24;
         case 14:
            return 1;
         case 15:
            return 12;
         case 16:
            return 1;
         case 17:
            return 12;
         case 18:
            return 6;
         case 19:
         case 20:
            return 1;
         case 21:
            return 16;
         case 22:
            return 6;
         case 23:
         case 24:
            return 12;
         case 25:
            return 6;
         case 26:
            return 2;
         case 27:
            return 3;
         case 28:
            return 1;
         case 29:
            return 16;
         // Field 0, negatives and anything above 29 end here as a NullPointerException.
         default:
            throw new NullPointerException();
      }
   }
}
