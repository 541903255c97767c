/*
 * Describes an animal in an info popup: what it catches, what it eats each day, how many hungry
 * days it survives and what it produces. buildLines reads the food and effect-item names from
 * GameData, appends the text lines and then sizes the popup to fit them. drawIcon draws one frame
 * of the sprite image. paint does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class AnimalInfo
    extends InfoPopup
{
  public AnimalInfo()
  {
    this.sprite = new SpriteFrame();
  }
  
  public byte productHours;
  
  public byte productId;
  
  public byte productType;
  
  public byte hungerDays;
  
  public short feedId;
  
  public short foodId;
  
  public short maxHunger;
  
  public final void paint(Graphics g, int x, int y, int width, int height) {}
  
  public final void drawIcon(Graphics g, int x, int y)
  {
    // id is counted from 1 against the garden bird list, and ids past its end draw nothing. With 6
    // birds, id 6 passes (5 < 6) and id 7 fails (6 < 6).
    if (this.id - 1 < GameData.getInstance().getGardenBirdList().size())
    {
      Image image = GameData.getInstance().getImage(this.sprite.imageId);
      // The image holds four frames stacked vertically, and only the top one is drawn. A 32x128
      // image gives frameHeight 32.
      int frameHeight = image.getHeight() / 4;
      // Ids 3 to 6 are lifted above the centred position: id 3 by 10 pixels, ids 4 to 6 by 8.
      if (this.id == 3)
      {
        g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, Sprite.TRANS_NONE, x - image.getWidth() / 2, y - frameHeight / 2 - 10, Graphics.TOP | Graphics.LEFT);
        return;
      }
      if (this.id == 4)
      {
        g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, Sprite.TRANS_NONE, x - image.getWidth() / 2, y - frameHeight / 2 - 8, Graphics.TOP | Graphics.LEFT);
        return;
      }
      if (this.id == 5)
      {
        g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, Sprite.TRANS_NONE, x - image.getWidth() / 2, y - frameHeight / 2 - 8, Graphics.TOP | Graphics.LEFT);
        return;
      }
      if (this.id == 6)
      {
        g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, Sprite.TRANS_NONE, x - image.getWidth() / 2, y - frameHeight / 2 - 8, Graphics.TOP | Graphics.LEFT);
        return;
      }
      // Any other id is drawn centred on (x, y).
      g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, Sprite.TRANS_NONE, x - image.getWidth() / 2, y - frameHeight / 2, Graphics.TOP | Graphics.LEFT);
    }
  }
  
  public final void buildLines()
  {
    // The superclass fills lines first, so these lines follow its entries.
    super.buildLines();
    FoodInfo food = GameData.getInstance().getFoodInfo(this.foodId);
    // An id with no matching food or product adds no line. The hunger line is always added.
    if (food != null) {
      lines.addElement("Bắt " + food.name);
    }
    FoodInfo feed = GameData.getInstance().getFoodInfo(this.feedId);
    if (feed != null) {
      lines.addElement("Cho ăn 1 " + feed.name + " /ngày");
    }
    lines.addElement("Đói " + this.hungerDays + " ngày sẽ bay mất");
    ReduceEffectItem product = GameData.getInstance().getEffectItem(this.productId);
    if (product != null) {
      lines.addElement("Sinh " + product.name + " " + this.productHours + " " + "giờ" + "/" + "túi");
    }
    // title is used as scratch while measuring, so after the loop it holds the last line's text.
    int widest = -999;
    int count = lines.size();
    for (int i = 0; i < count; i++)
    {
      this.title = ((String)lines.elementAt(i));
      int lineWidth = TextRenderer2.font.stringWidth(this.title);
      if (lineWidth > widest) {
        widest = lineWidth;
      }
    }
    // The width is the widest line plus 20 pixels of padding. The height stays at 110 whatever the
    // line count.
    this.width = (widest + 20);
    this.height = 110;
  }
}
