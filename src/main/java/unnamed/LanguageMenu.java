/*
 * Offers five language entries and applies the chosen one: the item index becomes
 * OptionsMenu.languageIndex, a text bundle is loaded for nonzero indices, and Display.reloadTexts
 * refreshes the shown strings. The constructor applies index 0 at once.
 */
package unnamed;

public final class LanguageMenu extends BaseMenuScreen
{
    public LanguageMenu()
    {
        this.showLogo = false;

        this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_ENG"));
        this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_GER"));
        this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_SPA"));
        this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_ITA"));
        this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_FRA"));

        this.layoutButtons(MenuImages.okButton, MenuImages.okSelected, null, null);

        this.runItem(0);
    }

    public final void layoutScreen()
    {
        this.headerHeight = 240;
        // The panel is 240 px tall and its bottom sits 40 px above the screen bottom; on a 640 px
        // display it spans y 360 to 600.
        int controlY = Display.height - 40 - this.headerHeight;
        this.x = 0;
        this.y = controlY;
        this.width = Display.width;
        this.height = this.headerHeight;
    }

    public final void runItem(int languageIndex)
    {
        // Index 0 keeps the currently loaded Display.texts, while other indices load their bundle from
        // /gameTexts.EEE.
        if (languageIndex != 0)
        {
            Display.texts = TextLoader.load("/gameTexts.EEE", languageIndex);
        }
        
        OptionsMenu.languageIndex = languageIndex;
        Display.reloadTexts();
    }

    public final void drawBackground()
    {
        Painter.setColor(0);
        Painter.fillRect(0, 0, Display.width, Display.height);
    }

    public final boolean selectById(int id, boolean pressed)
    {
        // Ids from 1000 up map to language indices, so id 1002 applies index 2; lower ids go to
        // the base class.
        if (id >= 1000)
        {
            this.runItem(id - 1000);
            return true;
        }
        return super.selectById(id, pressed);
    }

    public final boolean cancel()
    {
        // Returns false so the back key is not consumed here.
        return false;
    }

    public final boolean accept()
    {
        this.runItem(this.selectedItem);
        return true;
    }
}
