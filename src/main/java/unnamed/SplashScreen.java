/*
 * Loading screen that shows the splash image, a localized loading line and an optional free-trial
 * line. On its second drawn frame it runs game initialization. Once more than 4.0 has been added
 * through addElapsed and that frame has passed, it clears the current screen and starts or stops
 * music. It then releases the splash image and finishes loading.
 */
package unnamed;

import baltorogames.system.Application;

public final class SplashScreen extends Screen
{
  private Image2 splashImage;
  private float elapsed;
  private int frameCount;

  public SplashScreen()
  {
    this.splashImage = null;
    this.elapsed = 0.0f;
    this.frameCount = 0;
    this.splashImage = ImageCache.getImage("/menu/splash.png");
    this.elapsed = 0.0f;
  }

  public final void drawBackground()
  {
  }

  public final void drawForeground()
  {
  }

  public final void drawBody()
  {
    if (this.splashImage != null) {
      Painter.drawImage(this.splashImage, Display.width / 2, Display.height / 2, 3);
    }
    int fh = Display.font.getLineHeight();
    TextUtil.drawString(Display.texts.get(OptionsMenu.languageIndex, "TID_LOADING"), this.width >> 1, Display.height - (3 * fh) / 2, 17, 0);
    if (Display.freeTrial) {
      TextUtil.drawString(Display.texts.get(OptionsMenu.languageIndex, "ID_FREE_TRIAL"), this.width >> 1, fh * 5, 17, 0);
    }
    // Initialization runs on the second draw, so the splash and loading text have been painted at
    // least once before it starts.
    this.frameCount++;
    if (this.frameCount == 2) {
      Display.initGame();
      HudRenderer.reset();
      GameState.playing = false;
    }
  }

  public final void addElapsed(float dt)
  {
    this.elapsed += dt;
    // The screen leaves only after elapsed exceeds 4.0 and initialization has already run
    // (frameCount > 2). Music follows the canvas setting and the sound flag.
    if (this.elapsed > 4.0f && this.frameCount > 2) {
      Screen.setCurrent(null);
      BaseCanvas canvas = Application.canvas;
      // With music not allowed by the canvas, any playing sound is stopped; when allowed but sound
      // is off, nothing is started.
      if (canvas.musicAllowed) {
        if (OptionsMenu.soundOn) {
          if (Display.inMainMenu()) {
            Display.sound.playMusic("/mainmenu.mid");
          } else {
            Display.sound.playMusic("/galaxy_3.mid");
          }
        }
      } else {
        Display.sound.stop();
      }
      if (this.splashImage != null) {
        // The splash image is dropped from the cache once the screen hands off.
        ImageCache.removeImage(this.splashImage);
      }
      Display.finishLoading();
    }
  }
}
