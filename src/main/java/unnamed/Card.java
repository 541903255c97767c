/*
 * Models one playing card that slides toward a target position, runs a three-frame flip animation
 * and draws its face from regions of shared glyph images. paint works out rank and suit from the
 * static faceOrder table, which setFaceOrder swaps for every card at once. paintFace works them
 * out directly from value. Movement and flipping share the target fields, because a flip only
 * advances while the card rests on its target.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Cards draw with the Graphics.TOP | Graphics.LEFT anchor, so x and y are the top-left corner.
 */
public final class Card {
   public static byte style = 0;
   public int x;
   public int y;
   public int targetX;
   public int targetY;
   public byte value;
   public boolean faceDown = false;
   public boolean flipping = false;
   /**
    * Flip frame counter. A face-up card counts down from 2 to -1 and a face-down card counts up
    * from 0 to 3, and leaving the range 0..2 ends the flip.
    */
   private int phase = 0;
   private static int[] ascendingOrder = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51};
   /**
    * Shifts each block of 13 by two, so index 11 gives 0, index 12 gives 1 and index 0 gives 2.
    * For example, value 24 maps to 13.
    */
   private static int[] alternateOrder = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 13, 14, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 26, 27, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 39, 40};
   /**
    * Starts as a single 13-entry block with the same shift, and setFaceOrder replaces it with a
    * 52-entry table.
    */
   private static int[] faceOrder = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1};

   public Card(int value) {
      this.value = (byte)value;
   }

   public final void flip() {
      this.flipping = true;
      if(!this.faceDown) {
         this.phase = 2;
      } else {
         this.phase = 0;
      }

   }

   // Moves halfway toward the target: -1 already there, 0 snapped onto it, 1 still moving.
   public final int stepTowardTarget() {
      if(this.x == this.targetX && this.y == this.targetY) {
         return -1;
      } else if(Math.abs((this.targetX - this.x) / 2) <= 1 && Math.abs((this.targetY - this.y) / 2) <= 1) {
         this.x = this.targetX;
         this.y = this.targetY;
         return 0;
      } else {
         if(this.x != this.targetX) {
            this.x += (this.targetX - this.x) / 2;
         }

         if(this.y != this.targetY) {
            this.y += (this.targetY - this.y) / 2;
         }

         return 1;
      }
   }

   /**
    * Uses the same halving and the same return codes as stepTowardTarget.
    */
   public final int stepTowardTargetAt(int step) {
      if(this.x == this.targetX && this.y == this.targetY) {
         return -1;
      } else if(Math.abs((this.targetX - this.x) / 2) <= 1 && Math.abs((this.targetY - this.y) / 2) <= 1) {
         this.x = this.targetX;
         this.y = this.targetY;
         return 0;
      } else {
         if(this.x != this.targetX) {
            this.x += (this.targetX - this.x) / 2;
         }

         if(this.y != this.targetY) {
            this.y += (this.targetY - this.y) / 2;
         }

         return 1;
      }
   }

   public final void paint(Graphics g) {
      // Flip frames are drawn only once the card sits on its target, so a moving card keeps
      // showing its current side and the flip waits.
      if(this.flipping && this.x == this.targetX && this.y == this.targetY) {
         if(this.phase > 1) {
            // Phase 2 draws the narrow back shifted right by a sixth of the face width.
            g.drawImage(GameImages.instance.narrowCardBack, this.x + GameImages.instance.cardFaceImage.getWidth() / 6, this.y, Graphics.TOP | Graphics.LEFT);
         } else {
            g.drawImage(GameImages.instance.cardBackImage, this.x, this.y, Graphics.TOP | Graphics.LEFT);
         }

         if(!this.faceDown) {
            --this.phase;
         } else {
            ++this.phase;
         }

         // Flip animation finished
         if(this.phase < 0 || this.phase > 2) {
            this.faceDown = !this.faceDown;
            this.flipping = false;
         }

      } else {
         if(this.faceDown) {
            g.drawImage(GameImages.instance.cardBackImage, this.x, this.y, Graphics.TOP | Graphics.LEFT);
         } else {
            // Rank and suit come from the remapped value, so value must be a valid index into the
            // current table. A table entry of 27 gives rank 1 and suit 2, which means glyph column
            // 8 and row 9 below.
            int rank = faceOrder[this.value] % 13;
            int suit = faceOrder[this.value] / 13;
            g.drawImage(GameImages.instance.cardFaceImage, this.x, this.y, Graphics.TOP | Graphics.LEFT);
            int srcX = rank << 3;
            int textX = this.x + 2;
            // Suits 0 and 1 use the first row of rank glyphs, the others the second
            if(suit < 2) {
               g.drawRegion(GameImages.instance.cardGlyphsImage, srcX, 0, 8, 9, Sprite.TRANS_NONE, textX, this.y + 2, Graphics.TOP | Graphics.LEFT);
            } else {
               g.drawRegion(GameImages.instance.cardGlyphsImage, srcX, 9, 8, 9, Sprite.TRANS_NONE, textX, this.y + 2, Graphics.TOP | Graphics.LEFT);
            }

            // Small suit icon, a 7x8 cell at x 90 with one 8-pixel row per suit, so suit 2 reads
            // from y 34.
            g.drawRegion(GameImages.instance.cardGlyphsImage, 90, 18 + (suit << 3), 7, 8, Sprite.TRANS_NONE, this.x + 2, this.y + 14, Graphics.TOP | Graphics.LEFT);
            // Face cards show a picture instead of the large suit symbol
            if(rank == 10) {
               // Ranks 10, 11 and 12 become codes 6, 4 and 5, which pick picture columns 52, 0 and
               // 26 in the 26x31 row at y 36.
               suit = 6;
            } else if(rank == 11) {
               suit = 4;
            } else if(rank == 12) {
               suit = 5;
            }

            if(suit < 4) {
               g.drawRegion(GameImages.instance.cardGlyphsImage, suit * 18, 18, 18, 18, Sprite.TRANS_NONE, this.x + 8, this.y + 22, Graphics.TOP | Graphics.LEFT);
            } else {
               g.drawRegion(GameImages.instance.cardGlyphsImage, (suit - 4) * 26, 36, 26, 31, Sprite.TRANS_NONE, this.x + 4, this.y + 10, Graphics.TOP | Graphics.LEFT);
            }
         }

      }
   }

   public final void paintFace(Graphics g) {
      // Unlike paint, this uses four suits per rank taken straight from value. For example, value
      // 37 gives rank 9 and suit 1, and the rank glyph column is faceOrder[9].
      int rank = this.value / 4;
      int suit = this.value % 4;
      g.drawImage(GameImages.instance.cardFaceImage, this.x, this.y, Graphics.TOP | Graphics.LEFT);
      int rankIndex = faceOrder[rank];
      if(suit < 2) {
         g.drawRegion(GameImages.instance.cardGlyphsImage, rankIndex << 3, 0, 8, 9, Sprite.TRANS_NONE, this.x + 2, this.y + 2, Graphics.TOP | Graphics.LEFT);
      } else {
         g.drawRegion(GameImages.instance.cardGlyphsImage, rankIndex << 3, 9, 8, 9, Sprite.TRANS_NONE, this.x + 2, this.y + 2, Graphics.TOP | Graphics.LEFT);
      }

      g.drawRegion(GameImages.instance.cardGlyphsImage, 90, 18 + (suit << 3), 7, 8, Sprite.TRANS_NONE, this.x + 2, this.y + 14, Graphics.TOP | Graphics.LEFT);
      // Face cards show a picture instead of the large suit symbol
      if(rank == 8) {
         suit = 6;
      } else if(rank == 9) {
         suit = 4;
      } else if(rank == 10) {
         suit = 5;
      }

      if(suit < 4) {
         g.drawRegion(GameImages.instance.cardGlyphsImage, suit * 18, 18, 18, 18, Sprite.TRANS_NONE, this.x + 8, this.y + 22, Graphics.TOP | Graphics.LEFT);
      } else if(suit == 4) {
         g.drawRegion(GameImages.instance.cardGlyphsImage, (suit - 4) * 26, 36, 26, 31, Sprite.TRANS_NONE, this.x + 7, this.y + 10, Graphics.TOP | Graphics.LEFT);
      } else {
         g.drawRegion(GameImages.instance.cardGlyphsImage, (suit - 4) * 26, 36, 26, 31, Sprite.TRANS_NONE, this.x + 5, this.y + 10, Graphics.TOP | Graphics.LEFT);
      }

   }

   /**
    * Mode 0 selects the identity order and any other mode selects the shifted one. Because the
    * field is static, the choice applies to every card's next paint.
    */
   public static void setFaceOrder(int mode) {
      if(mode == 0) {
         faceOrder = ascendingOrder;
      } else {
         faceOrder = alternateOrder;
      }

   }
}
