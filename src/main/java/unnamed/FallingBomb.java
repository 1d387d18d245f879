/*
 * Simulates one bomb through the `state` field. In state 0 it waits dropDelay ms while a drop
 * indicator blinks, state 1 falls under a per-bomb acceleration, and state 2 means it has landed,
 * after which update does nothing. While falling, update checks for crossings of two lines. At 630
 * the thief's catch range bounces the bomb back up; at 670 a bomb over the thief either ends the
 * game or counts a shield hit. loadImages must run before update or draw, because it sets the
 * acceleration and both images.
 */
package unnamed;

public final class FallingBomb
{
  /**
   * Added to posY in the line tests, so they compare the bomb's lower edge rather than its top
   * against each line.
   */
  private static final int BOMB_MAX_WIDTH = 36;

  private static final float BALL_BLOCK_Y = 630.0F;
  private static final float BASE_Y = 670.0F;
  private static final float BOMB_INITIAL_Y = -100.0F;


  public int state;
  private float fallSpeed;
  private Image2 indicatorImage;
  private Image2 bombImage;


  public int dropDelay;
  public int elapsedTime;

  public float posX;
  public float posY;
  public float velocityY;
  public float velocityX;
  private float previousY;


  private Bounds target = null;

  public final void loadImages() {
    // The fall acceleration is randomized per bomb, from 700 to 799.
    this.fallSpeed = 700.0f + (MathUtil.random() % 100);
    
    this.indicatorImage = ImageCache.getImageAlt("/gameplay/bomb_indicator.png");
    this.bombImage = ImageCache.getImageAlt("/gameplay/bomb.png");


    this.target = null;
  }

  public final void update(int dt) {
    // When elapsedTime reaches dropDelay the bomb starts above the screen at -100. There is no
    // else, so the same call goes on into the state 1 block and the first fall step uses this dt.
    if (this.state == 0) {
      this.elapsedTime += dt;
      if (this.elapsedTime >= this.dropDelay) {
        this.state = 1;
        this.posY = BOMB_INITIAL_Y;
      }
    }
    if (this.state == 1) {
      this.previousY = this.posY;
      // dt is in milliseconds. For example, dt 20 with fallSpeed 750 adds 15 to velocityY, then
      // posY moves by the new velocity times 0.02.
      float seconds = dt / 1000.0f;
      this.velocityY += this.fallSpeed * seconds;
      this.posY += this.velocityY * seconds;
      this.posX += this.velocityX * seconds;
      // Only a crossing between the previous and current frame counts. A bomb already resting at
      // the line is not caught again, because previousY + 36 is no longer below 630.
      if (this.previousY + BOMB_MAX_WIDTH < BALL_BLOCK_Y && this.posY + BOMB_MAX_WIDTH >= BALL_BLOCK_Y) {
        if (GameState.getThief().isInCatchRange(this.posX)) {
          this.posY = BALL_BLOCK_Y - BOMB_MAX_WIDTH;
          // Bounces upward with 350 plus a random remainder below 350, and gets a random sideways
          // drift centered near zero.
          this.velocityY = -(350.0f + (MathUtil.random() % 350));
          this.velocityX = -50.0f + (MathUtil.random() % 100);
          GameState.getThief().ensureMinBagOffset(12.0f);
          HitEffects.spawn(this.posX, this.posY, 1);
        }
      } else if (this.previousY + BOMB_MAX_WIDTH < BASE_Y && this.posY + BOMB_MAX_WIDTH >= BASE_Y) {
        if (GameState.getThief().isOverlapping(this.posX)) {
          this.posY = BASE_Y;
          this.state = 2;
          // Without the shield, a base hit ends the game. Otherwise it only advances
          // EnemySpawner.shieldHits.
          if (!EnemySpawner.hasShield()) {
            ExplosionEffect.spawn(this.posX, this.posY - BOMB_MAX_WIDTH, true, 0);
            CrashEffects.spawn(this.posX, this.posY - BOMB_MAX_WIDTH);
            for (int blast = 1; blast <= 4; blast++) {
              float fx = -40 + MathUtil.random() % 80;
              float fy = -40 + MathUtil.random() % 80;
              boolean playSound = true;
              if (MathUtil.random() % 100 > 50) {
                playSound = false;
              }
              ExplosionEffect.spawn(this.posX + fx, (this.posY - 18.0f) + fy, playSound, blast * 300);
            }
            // Every goal type except 2 passes true to finishDefault.
            if (GameState.goalType == 3) {
              GameState.finishDefault(true);
            } else if (GameState.goalType == 4) {
              GameState.finishDefault(true);
            } else if (GameState.goalType == 1) {
              GameState.finishDefault(true);
            } else if (GameState.goalType == 2) {
              GameState.finishDefault(false);
            } else {
              GameState.finishDefault(true);
            }
            // Setting gameOver here also keeps the floor landing below from adding coins.
            GameState.gameOver = true;
            GameState.stateTimer = 0;
            GameState.frameCounter = 0;
          } else {
            EnemySpawner.shieldHits++;
            // With Settings disabled the spawner timer resets on the first shielded hit; otherwise
            // it resets on the third.
            if (!Settings.isEnabled() || EnemySpawner.shieldHits >= 3) {
              EnemySpawner.resetTimer(0);
            }
          }
        }
      }
      // The floor at 710 stops any bomb that got past the base, with a silent explosion. In mode 3
      // it counts toward GameStats.coins unless the level is finished.
      if (this.posY >= 710.0F) {
        this.posY = 710.0F;
        this.state = 2;
        ExplosionEffect.spawn(this.posX, this.posY, false, 0);
        if (GameState.goalType == 3 && !GameState.gameOver) {
          GameStats.coins++;
        }
      }
    }
  }

  public final void draw() {
    if (this.state == 0) {
      int timer = this.dropDelay - this.elapsedTime;
      // The indicator blinks only during the last 1200 ms. It shows for the first 150 ms of every
      // 300 ms window: 1000 ms left gives 100 and draws, while 1100 ms left gives 200 and hides.
      if (timer <= 1200 && timer % 300 < 150) {
        HudRenderer.drawCursor(this.indicatorImage, this.posX, BOMB_MAX_WIDTH);
      }
      return;
    }
    // The falling or landed bomb is drawn only while no target is set.
    if (this.target == null) {
      HudRenderer.drawCursor(this.bombImage, this.posX, this.posY);
    }
  }
}
