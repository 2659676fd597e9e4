/*
 * Defines a fixed table of thirty level settings. Each holds grid columns and rows, two further
 * integers and a scoring object, plus a total weight derived from that object's cursors. The table
 * is created during class initialization, so every constructor call and its weight sum run once,
 * before any code reads LEVELS. All fields are final after that.
 */
package game.level;

import app.http.HttpResponse;

import bits.BitCursor;

public final class LevelSpec {
   public final int levelNumber;
   public final int columns;
   public final int rows;
   public final int minMatches;
   public final int timeLimit;
   public final HttpResponse scoring;
   public final int totalWeight;
   /**
    * Entries are listed in order, so LEVELS[n - 1] has levelNumber n for n from 1 to 30. Levels 1
    * to 24 have equal columns and rows and equal fourth and fifth arguments. Levels 25 to 30 have
    * more rows than columns, and those two arguments differ. Only level 24 passes two BitCursor
    * arguments rather than a number and a cursor.
    */
   public static final LevelSpec[] LEVELS = new LevelSpec[]
      {
         new LevelSpec(1, 10, 10, 8, 8, new HttpResponse(5, new BitCursor(1, 3, 1))),
         new LevelSpec(2, 12, 12, 10, 10, new HttpResponse(7, new BitCursor(1, 5, 1))),
         new LevelSpec(3, 14, 14, 12, 12, new HttpResponse(10, new BitCursor(1, 8, 1))),
         new LevelSpec(4, 16, 16, 14, 14, new HttpResponse(12, new BitCursor(1, 12, 1))),
         new LevelSpec(5, 18, 18, 16, 16, new HttpResponse(14, new BitCursor(1, 18, 1))),
         new LevelSpec(6, 20, 20, 18, 18, new HttpResponse(18, new BitCursor(1, 22, 1))),
         new LevelSpec(7, 22, 22, 20, 20, new HttpResponse(20, new BitCursor(1, 30, 1))),
         new LevelSpec(8, 24, 24, 22, 22, new HttpResponse(24, new BitCursor(1, 36, 1))),
         new LevelSpec(9, 26, 26, 24, 24, new HttpResponse(28, new BitCursor(1, 44, 1))),
         new LevelSpec(10, 32, 32, 14, 14, new HttpResponse(36, new BitCursor(1, 62, 1))),
         new LevelSpec(11, 36, 36, 16, 16, new HttpResponse(42, new BitCursor(1, 86, 1))),
         new LevelSpec(12, 40, 40, 18, 18, new HttpResponse(48, new BitCursor(1, 114, 1))),
         new LevelSpec(13, 44, 44, 20, 20, new HttpResponse(56, new BitCursor(1, 144, 1))),
         new LevelSpec(14, 48, 48, 22, 22, new HttpResponse(68, new BitCursor(1, 174, 1))),
         new LevelSpec(15, 52, 52, 24, 24, new HttpResponse(42, new BitCursor(2, 102, 1))),
         new LevelSpec(16, 64, 64, 14, 14, new HttpResponse(56, new BitCursor(2, 140, 1))),
         new LevelSpec(17, 72, 72, 16, 16, new HttpResponse(36, new BitCursor(4, 92, 1))),
         new LevelSpec(18, 80, 80, 18, 18, new HttpResponse(48, new BitCursor(4, 114, 1))),
         new LevelSpec(19, 88, 88, 20, 20, new HttpResponse(56, new BitCursor(4, 144, 1))),
         new LevelSpec(20, 96, 96, 22, 22, new HttpResponse(68, new BitCursor(4, 174, 1))),
         new LevelSpec(21, 104, 104, 24, 24, new HttpResponse(56, new BitCursor(6, 136, 1))),
         new LevelSpec(22, 120, 120, 18, 18, new HttpResponse(68, new BitCursor(6, 175, 1))),
         new LevelSpec(23, 132, 132, 20, 20, new HttpResponse(62, new BitCursor(8, 163, 1))),
         new LevelSpec(24, 144, 144, 22, 22, new HttpResponse(new BitCursor(8, 156, 1), new BitCursor(2, 155, 1))),
         new LevelSpec(25, 8, 18, 6, 16, new HttpResponse(7, new BitCursor(1, 5, 1))),
         new LevelSpec(26, 8, 32, 6, 14, new HttpResponse(11, new BitCursor(1, 10, 1))),
         new LevelSpec(27, 12, 26, 10, 24, new HttpResponse(14, new BitCursor(1, 16, 1))),
         new LevelSpec(28, 12, 36, 10, 16, new HttpResponse(18, new BitCursor(1, 22, 1))),
         new LevelSpec(29, 16, 36, 14, 16, new HttpResponse(24, new BitCursor(1, 32, 1))),
         new LevelSpec(30, 16, 48, 14, 22, new HttpResponse(28, new BitCursor(1, 49, 1)))
      };

   public LevelSpec(final int levelNumber, final int columns, final int rows, final int minMatches, final int timeLimit, final HttpResponse scoring) {
      this.levelNumber = levelNumber;
      this.columns = columns;
      this.rows = rows;
      this.minMatches = minMatches;
      this.timeLimit = timeLimit;
      this.scoring = scoring;

      // sum of count * (offset + bonus) over all cursors
      int totalUniqueWeight = 0;
      // The cast requires scoring.cursors to be a BitCursor array; an empty one leaves the weight
      // at 0. The sum is kept in an int. For example, a cursor with count 2 and offset 3 under
      // bonus 5 adds 2 * (3 + 5) = 16.
      for (final BitCursor cursor : (BitCursor[]) scoring.cursors) {
         totalUniqueWeight += cursor.count * (cursor.offset + scoring.bonus);
      }
      this.totalWeight = totalUniqueWeight;
   }

   /**
    * Renders just the level number, so the first entry prints as "1".
    */
   @Override
public final String toString() {
      return String.valueOf(this.levelNumber);
   }
}
