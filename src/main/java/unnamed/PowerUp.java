/*
 * Simulates one falling pickup: init places it above the screen with a random sideways speed and a
 * gravity chosen by kind, and update moves it each tick while state is 1. Falling through the
 * catch line over the thief applies its effect and sets state 2; otherwise it stops at the ground
 * line in state 2.
 */
package unnamed;

public final class PowerUp {
  public final void init(int kind) {
    this.x = MathUtil.random() % 70;
    this.y = -50.0F;
    this.speedScale = 1.0F;
    // Horizontal speed is 80 plus MathUtil.random() % 80, scaled by speedScale, which init sets to
    // 1.
    this.vx = this.speedScale * (80 + MathUtil.random() % 80);
    this.vy = 0.0F;
    this.state = 1;
    this.kind = kind;

    if (this.kind == 0) {
      this.gravity = 450.0F + MathUtil.random() % 200;
      this.icon = ImageCache.getImageAlt("/gameplay/powerup_shield.png");
    } else if (this.kind == 1) {
      this.gravity = 575.0F + MathUtil.random() % 200;
      this.icon = ImageCache.getImageAlt("/gameplay/powerup_bigsize.png");
    } else if (this.kind == 2) {
      this.gravity = 575.0F + MathUtil.random() % 200;
      this.icon = ImageCache.getImageAlt("/gameplay/powerup_magnet.png");
    } else if (this.kind == 3) {
      this.gravity = 575.0F + MathUtil.random() % 200;
      this.icon = ImageCache.getImageAlt("/gameplay/money.png");
    }

  }

  public final void update(int elapsedMs) {
    if (this.state == 1) {
      this.prevY = this.y;
      float dt = elapsedMs / 1000.0F;
      this.x += this.vx * dt;
      // Velocity changes before position: at 20 ms, dt is 0.02, so a gravity of 500 adds 10 to vy
      // before y moves.
      this.vy += this.gravity * dt;
      this.y += this.vy * dt;
      // Crossing the catch line at y = 670; the ground line is at y = 710.
      if (this.prevY < 670.0F 
        && this.y > 670.0F) {
        // The ground check below runs only on ticks that do not cross the catch line.
        if (GameState.getThief().isOverlapping(x)) {
          this.y = 670.0F;
          this.state = 2;

          if (kind == 0) {
            // Timers 0 to 2 follow kinds 0 to 2 and last 8000 ms; an upgraded magnet lasts 12000
            // ms.
            EnemySpawner.setTimer(0, 8000);
          } else if (kind == 1) {
            EnemySpawner.setTimer(1, 8000);
          } else if (kind == 2) {
            if (Settings.isMagnetUpgraded()) EnemySpawner.setTimer(2, 12000);
            else EnemySpawner.setTimer(2, 8000);
          } else if (kind == 3 && !GameState.paused) {
            GameStats.kills++;
            SaveData.powerUpsCollected++;
          }

          PickupEffect.spawn(this.x, this.y - 24.0F);
          this.state = 2;
        }
      } else {
        if (this.prevY < 710.0F 
          && this.y > 710.0F) {
          this.y = 710.0F;
          this.state = 2;
        }
      }
    }
  }

    public final void draw() {
        HudRenderer.drawBottomEdge(icon, x, y);
    }

  public int state;
  private float x;
  private float y;
  private float speedScale;
  private float prevY;
  private float vx;
  private float vy;
  private float gravity;
  private int kind;
  private Image2 icon;
}
