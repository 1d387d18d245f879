package unnamed;

/**
 * Field holder. Items start visible, enabled and focusable, with no selection (-1).
 */
public final class MenuItemData {
   public String label;
   public String subtitle;
   public int x;
   public int y;
   public int height;
   public int visible = 1;
   public int enabled = 1;
   public int focusable = 1;
   public int spacing = 40;
   public int state = 0;
   public int flags = 0;
   public int selectedIndex = -1;
   public int count = 0;
   public int offset = 0;
   public float scale = 0.0F;
}
