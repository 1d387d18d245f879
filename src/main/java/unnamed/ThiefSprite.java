/*
 * Simulates one falling sprite through four states. State 1 slides in along its lane for 500 ms,
 * state 2 flies under gravity and bounces off the thief, state 3 lies crashed for about 2000 ms,
 * and state 4 is finished. init sets the lane, type-based launch velocity, gravity, radius and
 * catches needed, and loads the images. update advances state and physics by a millisecond step,
 * and draw picks the image for the current state. Catches, kills, combo, streak, misses, hits and
 * score are written straight into GameStats, and the thief is read through GameState.getThief.
 */
package unnamed;

public final class ThiefSprite
{
    /**
     * Score per type, indexed by type 1..6; index 0 is unused.
     */
    private static int[] POINTS = {0, 100, 150, 200, 100, 150, 200};
    /**
     * All four lane tables are indexed by lane (0..2).
     */
    private static float[] FLIGHT_START_X = {73.56436F, 59.30693F, 54.55445F};
    private static float[] FLIGHT_START_Y = {101.111115F, 270.0F, 438.8889F};
    private static float[] SLIDE_START_X = {-70.0F, -70.0F, -70.0F};
    private static float[] SLIDE_Y = {88.33334F, 257.22223F, 426.1111F};

    private float posX;
    private float posY;
    private float rotation;
    private float previousY;
    private float gravity;
    private float velocityX;
    private float velocityY;

    /**
     * Collision radius added to posY when testing the y 630, 670 and 710 lines, so a larger radius
     * reaches them sooner.
     */
    private float radius;
    /**
     * 1 slide-in, 2 flight, 3 crashed, 4 finished.
     */
    private int state;
    /**
     * Milliseconds spent in the current state; reset to 0 on each state change.
     */
    private int stateTimer;
    private int type;
    private int lane;
    /**
     * Countdown in ms for state 3.
     */
    private int deathTimer;
    
    private float catchesNeeded;
    private int catches;

    /**
     * Indexed [lane][frame]; each lane uses one image for all four frames.
     */
    private Image2[][] walkImages;
    private Image2 flyingImage;
    /**
     * Eight crash frames, all loaded from one path.
     */
    private Image2[] deadImages;

    public final void init(int thiefType, int playIndex)
    {
        this.posX = FLIGHT_START_X[playIndex];
        this.posY = FLIGHT_START_Y[playIndex];
        this.posX = SLIDE_START_X[playIndex];
        this.posY = SLIDE_Y[playIndex];
        // State 1 starts the slide-in with no catches recorded.
        this.state = 1;
        this.stateTimer = 0;
        this.catches = 0;
        this.type = thiefType;
        this.lane = playIndex;

        // The lane must be 0..2 to index these rows and the lane tables.
        this.walkImages = new Image2[3][4];

        this.walkImages[0][0] = ImageCache.getImageAlt("/gameplay/thief_T_1.png");
        this.walkImages[0][1] = ImageCache.getImageAlt("/gameplay/thief_T_1.png");
        this.walkImages[0][2] = ImageCache.getImageAlt("/gameplay/thief_T_1.png");
        this.walkImages[0][3] = ImageCache.getImageAlt("/gameplay/thief_T_1.png");
        this.walkImages[1][0] = ImageCache.getImageAlt("/gameplay/thief_T_2.png");
        this.walkImages[1][1] = ImageCache.getImageAlt("/gameplay/thief_T_2.png");
        this.walkImages[1][2] = ImageCache.getImageAlt("/gameplay/thief_T_2.png");
        this.walkImages[1][3] = ImageCache.getImageAlt("/gameplay/thief_T_2.png");
        this.walkImages[2][0] = ImageCache.getImageAlt("/gameplay/thief_T_3.png");
        this.walkImages[2][1] = ImageCache.getImageAlt("/gameplay/thief_T_3.png");
        this.walkImages[2][2] = ImageCache.getImageAlt("/gameplay/thief_T_3.png");
        this.walkImages[2][3] = ImageCache.getImageAlt("/gameplay/thief_T_3.png");

        // Flight and crash images depend on the 1-based level and the type; for example, level 0
        // and type 2 give /gameplay/fant_1_2.png.
        String fallPath = new StringBuffer("/gameplay/fant_").append(GameState.level + 1).append("_").append(this.type).append(".png").toString();
        this.flyingImage = ImageCache.getImageAlt(fallPath);

        String deadPath = new StringBuffer("/gameplay/fant_").append(GameState.level + 1).append("_").append(this.type).append("_dead.png").toString();
        this.deadImages = new Image2[8];

        for (int i = 0; i < 8; i++)
        {
            this.deadImages[i] = ImageCache.getImageAlt(deadPath);
        }

        // Launches upward (negative velocityY) with random spread. For example, a random() of
        // 137 gives velocityX 80 + 37 = 117 for types 1–4. catchesNeeded is the number of
        // catches at y 670 needed before the sprite is sent away.
        if (this.type == 1)
        {
            this.velocityX = 80.0F + MathUtil.random() % 100;
            this.velocityY = -(400.0F + MathUtil.random() % 200);
            this.gravity = 1200.0F + MathUtil.random() % 200;
            this.radius = 60;
            this.rotation = 0.0F;
            this.catchesNeeded = 1.0F;
        }
        else if (this.type == 2)
        {
            this.velocityX = 80.0F + MathUtil.random() % 100;
            this.velocityY = -(400.0F + MathUtil.random() % 200);
            this.gravity = 1200.0F + MathUtil.random() % 200;
            this.radius = 32;
            this.rotation = 0.0F;
            this.catchesNeeded = 2.0F;
        }
        else if (this.type == 3)
        {
            this.velocityX = 80.0F + MathUtil.random() % 100;
            this.velocityY = -(400.0F + MathUtil.random() % 200);
            this.gravity = 1200.0F + MathUtil.random() % 200;
            this.radius = 30;
            this.rotation = 0.0F;
            this.catchesNeeded = 3.0F;
        }
        else if (this.type == 4)
        {
            this.velocityX = 80.0F + MathUtil.random() % 100;
            this.velocityY = -(400.0F + MathUtil.random() % 200);
            this.gravity = 1200.0F + MathUtil.random() % 200;
            this.radius = 45;
            this.rotation = 0.0F;
            this.catchesNeeded = 1.0F;
        }
        else if (this.type == 5)
        {
            // Types 5 and 6 start with a higher base sideways speed and take gravity's random part
            // modulo 250 instead of 200.
            this.velocityX = 85.0F + MathUtil.random() % 100;
            this.velocityY = -(400.0F + MathUtil.random() % 200);
            this.gravity = 1200.0F + MathUtil.random() % 250;
            this.radius = 45;
            this.rotation = 0.0F;
            this.catchesNeeded = 2.0F;
        }
        else if (this.type == 6)
        {
            this.velocityX = 90.0F + MathUtil.random() % 100;
            this.velocityY = -(400.0F + MathUtil.random() % 200);
            this.gravity = 1200.0F + MathUtil.random() % 250;
            this.radius = 45;
            this.rotation = 0.0F;
            this.catchesNeeded = 3.0F;
        }
    }
    
    protected final void update(int deltaMs)
    {
        this.stateTimer += deltaMs;

        if (this.state == 1)
        {
            // Slides 100 px right over 500 ms; at 250 ms posX is -70 + 50 = -20.
            this.posX = SLIDE_START_X[this.lane] + 100.0F * this.stateTimer / 500.0F;
            this.posY = SLIDE_Y[this.lane];

            // At 500 ms the sprite jumps to its lane's flight start and enters state 2 with the
            // velocities set in init.
            if (this.stateTimer >= 500)
            {
                this.posX = FLIGHT_START_X[this.lane];
                this.posY = FLIGHT_START_Y[this.lane];
                this.state = 2;
                this.stateTimer = 0;
            }
        }
        else if (this.state == 2)
        {
            float dt = deltaMs / 1000.0F;

            // Rotation grows by 4 to 8 units per second depending on type.
            if (this.type == 1)
            {
                this.rotation += 4.0F * deltaMs / 1000.0F;
            }
            else if (this.type == 2)
            {
                this.rotation += 5.0F * deltaMs / 1000.0F;
            }
            else if (this.type == 3)
            {
                this.rotation += 6.0F * deltaMs / 1000.0F;
            }
            else if (this.type == 4)
            {
                this.rotation += 8.0F * deltaMs / 1000.0F;
            }
            else if (this.type == 5)
            {
                this.rotation += 7.0F * deltaMs / 1000.0F;
            }
            else if (this.type == 6)
            {
                this.rotation += 6.0F * deltaMs / 1000.0F;
            }

            float prevX = this.posX;
            // previousY keeps the Y from before this step. The crossing tests compare it with
            // the new Y, so each line triggers only when passed from above.
            this.previousY = this.posY;

            // euler integration
            this.posX += this.velocityX * dt;
            // Velocity is updated before position, so each step moves with the new velocity.
            this.velocityY += this.gravity * dt;
            this.posY += this.velocityY * dt;

            if (this.posY > this.previousY && EnemySpawner.hasMagnet() && this.catches < this.catchesNeeded)
            {
                // steer sideways toward the thief while falling
                Thief thief = GameState.getThief();

                float xDist = Math.abs(thief.posX - this.posX);
                float stepDrop = Math.abs(this.velocityY * dt);

                float remainingDrop = Math.abs(670.0F - (this.posY - this.velocityY * dt));
                float targetMove = xDist * (stepDrop / remainingDrop);

                if (targetMove > this.velocityY * dt)
                {
                    targetMove = this.velocityY * dt;
                }

                if (GameState.getThief().posX > this.posX)
                {
                    this.posX += targetMove;
                }
                else
                {
                    this.posX -= targetMove;
                }
            }

            int groundY;
            Thief thief;

            // The y 630 line is tested first. A sprite in catch range bounces back up with a small
            // random sideways drift, nudges the thief's bag and spawns hit effect 1, without
            // counting a catch. As the first branch of the else-if chain, crossing 630 out of
            // range still skips the 670 and floor tests for this step.
            if (this.previousY + this.radius < (groundY = 630) && this.posY + this.radius >= groundY)
            {
                thief = GameState.getThief();

                if (thief.isInCatchRange(this.posX))
                {
                    this.posY = groundY - this.radius;

                    this.velocityY = -(650.0F + MathUtil.random() % 350);
                    this.velocityX = -10.0F + MathUtil.random() % 20;

                    GameState.getThief().ensureMinBagOffset(12.0F);
                    HitEffects.spawn(this.posX, this.posY, 1);
                    return;
                }
            }
            else if (this.previousY + this.radius < 670.0F && this.posY + this.radius >= 670.0F)
            {
                // Crossing y 670 from above while overlapping the thief counts as a catch.
                thief = GameState.getThief();

                if (thief.isOverlapping(this.posX))
                {
                    this.posY = 670 - this.radius;
                    // Each catch at y 670 is counted. Reaching catchesNeeded throws the sprite
                    // off to the right, faster when caught in the left half, and credits the kill.
                    this.catches++;

                    if (this.catches >= this.catchesNeeded)
                    {
                        if (this.posX > Display.width / 2)
                        {
                            this.velocityX = 450.0F + MathUtil.random() % 100;
                            this.velocityY = -(550.0F + MathUtil.random() % 300);
                        }
                        else
                        {
                            this.velocityX = 650.0F + MathUtil.random() % 200;
                            this.velocityY = -(650.0F + MathUtil.random() % 300);
                        }

                        // killsByType must already be allocated by GameStats.reset and be longer
                        // than the type value.
                        GameStats.killsByType[this.type] += 1;
                        GameStats.combo += 1;
                        GameStats.streak += 1;

                        // Score from POINTS is added only for goal types other than 1 and 2.
                        if (GameState.goalType != 1 && GameState.goalType != 2)
                        {
                            if (this.type == 1)
                            {

                            }
                            else if (this.type == 2)
                            {

                            }
                            else if (this.type == 3)
                            {

                            }
                            else if (this.type == 4)
                            {

                            }
                            else if (this.type == 5)
                            {

                            }
                            else
                            {

                            }

                            GameStats.addScore(POINTS[this.type]);
                        }
                    }
                    else
                    {
                        // With catches still owed, the sprite bounces up again with a small random
                        // sideways drift.
                        this.velocityY = -(650.0F + MathUtil.random() % 350);
                        this.velocityX = -25.0F + MathUtil.random() % 50;
                    }

                    GameState.getThief().ensureMinBagOffset(12.0F);

                    // For goal type 2 without a shield, each catch adds one hit in both branches;
                    // the branches differ only in the effect id, 1 or 0.
                    if (GameState.getThief().isOverlapping(this.posX))
                    {
                        if (GameState.goalType == 2 && !EnemySpawner.hasShield())
                        {
                            GameStats.hits += 1;
                        }

                        HitEffects.spawn(GameState.getThief().posX, 670.0F, 1);
                    }
                    else
                    {
                        if (GameState.goalType == 2 && !EnemySpawner.hasShield())
                        {
                            GameStats.hits += 1;
                        }

                        HitEffects.spawn(GameState.getThief().posX, 670.0F, 0);
                    }

                    return;
                }
            }
            else if (this.posY + this.radius >= 710.0F)
            {
                // Reaching the floor (y 710) with catches still owed drops the shield in the hit
                // goal, counts a miss and breaks the streak. A sprite already thrown off lands
                // uncounted.
                if (GameState.goalType == 2 && this.catches < this.catchesNeeded)
                {
                    EnemySpawner.resetTimer(0);
                }

                // The sprite is pinned to rest on the floor and state 3 begins with a 2000 ms
                // countdown.
                this.posY = 710 - this.radius;
                this.state = 3;
                this.stateTimer = 0;
                this.deathTimer = 2000;
                MathUtil.random();
                CrashEffects.spawn(this.posX, this.posY);
                if (this.catches < this.catchesNeeded)
                {
                    GameStats.misses += 1;
                    GameStats.streak = 0;
                }
            }
        }
        else if (this.state == 3)
        {
            this.rotation = 0.0F;
            // State 4 is set only once deathTimer falls below 0, so the crash lasts just over 2000
            // ms.
            this.deathTimer -= deltaMs;

            if (this.deathTimer < 0)
            {
                this.state = 4;
                this.stateTimer = 0;
            }
        }
    }

    public final boolean isFinished()
    {
        // True only in state 4, after the crash countdown has run out.
        return this.state == 4;
    }

    public final void draw()
    {
        if (this.state == 1)
        {
            // Eight frames per 500 ms cycle through the four images; at 300 ms frameIdx is 4,
            // which selects image 0.
            int frameIdx = (int) (this.stateTimer * 8.0F / 500.0F);
            HudRenderer.drawFadedSprite(this.walkImages[this.lane][frameIdx % 4], this.posX, this.posY, 1.0F);
        }
        else if (this.state == 2)
        {
            // During flight, the last slide frame fades out at the slide's end point over the
            // first 500 ms while the flying image is drawn centred at the current position.
            float fadeX = SLIDE_START_X[this.lane] + 100.0F;
            float fadeY = SLIDE_Y[this.lane];
            float fadeAlpha = this.stateTimer / 500.0F;

            if (fadeAlpha > 1.0F)
            {
                fadeAlpha = 1.0F;
            }

            HudRenderer.drawFadedSprite(this.walkImages[this.lane][3], fadeX, fadeY, 1.0F - fadeAlpha);
            HudRenderer.drawCenterTile(this.flyingImage, this.posX, this.posY);
        }
        else if (this.state == 3)
        {
            // The crash frame advances every 62 ms and holds at frame 7 from 434 ms on.
            int deadFrame = this.stateTimer / 62;

            if (deadFrame > 7)
            {
                deadFrame = 7;
            }

            HudRenderer.drawCenterTile(this.deadImages[deadFrame], this.posX, this.posY);
        }
    }
}
