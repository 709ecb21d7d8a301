/*
 * A placed cannon entity that players load and fire. Right-clicking with gunpowder while idle adds
 * charge up to four, and right-clicking with a cannon ball takes the player's facing yaw and
 * starts a server-side state machine. Each server tick moves that machine from rotating through
 * aiming, holding and firing to returning, and the firing step spawns a CannonBallEntity whose
 * speed grows with the stored gunpowder. The state, tick counter, target yaw and gunpowder live in
 * synced entity data, so the client reads the same values to choose one animation and to place
 * wick particles. All four values are saved and reloaded, hurtServer always returns false, and the
 * cannon cannot be pushed.
 */
package net.melrilio.burnercannon.entity;

import net.melrilio.burnercannon.item.ModItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class BurnerCannonEntity extends Entity {

    // ── State constants ────────────────────────────────────────────────────────
    public static final int STATE_IDLE       = 0;
    /**
     * Only DATA_STATE holds these values. serverTick walks them in order from 1 up to 5 and then
     * back to 0, and STATE_ROTATING lasts a single tick because its case moves straight on to
     * aiming.
     */
    public static final int STATE_ROTATING   = 1; // turning to target yaw
    public static final int STATE_AIMING     = 2; // rotating to launch pitch
    public static final int STATE_HOLD_AIM   = 3; // brief pause at peak
    public static final int STATE_FIRING     = 4; // shot goes off at tick 3
    public static final int STATE_RETURNING  = 5; // settling back; gunpowder accepted after this

    // ── Gun limits ─────────────────────────────────────────────────────────────
    public static final int MAX_GUNPOWDER = 4;

    // ── Aim constants ──────────────────────────────────────────────────────────
    private static final double LAUNCH_ANGLE = Math.PI / 6.0; // 30° above horizontal

    // ── Synced data ────────────────────────────────────────────────────────────
    private static final EntityDataAccessor<Integer> DATA_STATE = SynchedEntityData.defineId(
            BurnerCannonEntity.class, EntityDataSerializers.INT);
    /**
     * Counts the ticks spent in the current state. Each timed state resets it to 0 when it hands
     * over to the next one, and only serverTick advances it.
     */
    private static final EntityDataAccessor<Integer> DATA_STATE_TICKS = SynchedEntityData.defineId(
            BurnerCannonEntity.class, EntityDataSerializers.INT);
    /**
     * Yaw in degrees, copied from the player when a ball is loaded and applied to the entity's own
     * rotation on the next server tick.
     */
    private static final EntityDataAccessor<Float> DATA_TARGET_YAW = SynchedEntityData.defineId(
            BurnerCannonEntity.class, EntityDataSerializers.FLOAT);
    /**
     * Charge count. Through interact it stays between 0 and MAX_GUNPOWDER, each shot clears it to
     * 0, and it sets the ball's launch speed.
     */
    private static final EntityDataAccessor<Integer> DATA_GUNPOWDER = SynchedEntityData.defineId(
            BurnerCannonEntity.class, EntityDataSerializers.INT);

    // ── Animation states (read by renderer on client) ──────────────────────────
    public final AnimationState idleAnimationState   = new AnimationState();
    /**
     * There is one AnimationState per cannon state: walk plays during STATE_ROTATING and down
     * plays during STATE_RETURNING. For any known state, setupAnimationStates keeps at most one of
     * them running.
     */
    public final AnimationState walkAnimationState   = new AnimationState();
    public final AnimationState aimAnimationState    = new AnimationState();
    public final AnimationState holdAimAnimationState = new AnimationState();
    public final AnimationState fireAnimationState   = new AnimationState();
    public final AnimationState downAnimationState   = new AnimationState();

    // ── Constructor ────────────────────────────────────────────────────────────
    public BurnerCannonEntity(EntityType<? extends BurnerCannonEntity> type, Level level) {
        super(type, level);
    }

    // ── Synced data ────────────────────────────────────────────────────────────
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // These defaults match a freshly placed cannon. For saved entities, readAdditionalSaveData
        // later overwrites them.
        builder.define(DATA_STATE, STATE_IDLE);
        builder.define(DATA_STATE_TICKS, 0);
        builder.define(DATA_TARGET_YAW, 0.0f);
        builder.define(DATA_GUNPOWDER, 0);
    }

    /**
     * These are thin wrappers over entityData. In this class the setters are called from
     * server-side paths and from save loading, and the synced values reach the client, where tick
     * reads them.
     */
    public int   getCannonState()        { return entityData.get(DATA_STATE); }
    public void  setCannonState(int s)   { entityData.set(DATA_STATE, s); }
    public int   getStateTicks()         { return entityData.get(DATA_STATE_TICKS); }
    public void  setStateTicks(int t)    { entityData.set(DATA_STATE_TICKS, t); }
    public float getTargetYaw()          { return entityData.get(DATA_TARGET_YAW); }
    public void  setTargetYaw(float y)   { entityData.set(DATA_TARGET_YAW, y); }
    public int   getGunpowder()          { return entityData.get(DATA_GUNPOWDER); }
    public void  setGunpowder(int g)     { entityData.set(DATA_GUNPOWDER, g); }

    // ── Interaction ────────────────────────────────────────────────────────────
    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
        // Sneak-use picks the cannon up. The item drops only if ModItems.BURNER_CANNON is set, but
        // the entity is removed either way. Loaded gunpowder and a ball not yet shot drop too.
        if (player.isShiftKeyDown()) {
            // Drops and removal run only on the server, so each happens once; the client just
            // reports SUCCESS.
            if (!level().isClientSide()) {
                if (ModItems.BURNER_CANNON != null)
                    level().addFreshEntity(new ItemEntity(level(), getX(), getY(), getZ(),
                            new ItemStack(ModItems.BURNER_CANNON)));
                // All the loaded gunpowder drops as one stack, so 3 loaded gives a stack of 3.
                if (getGunpowder() > 0)
                    level().addFreshEntity(new ItemEntity(level(), getX(), getY(), getZ(),
                            new ItemStack(Items.GUNPOWDER, getGunpowder())));
                int state = getCannonState();
                // A ball is still inside while the cannon is rotating, aiming or holding, or while
                // it is firing before fireCannonBall has run at tick 3. For example, FIRING with 2
                // stored ticks drops a ball, but FIRING with 3 does not.
                if (state != STATE_IDLE && state != STATE_RETURNING && (state != STATE_FIRING || getStateTicks() < 3))
                    level().addFreshEntity(new ItemEntity(level(), getX(), getY(), getZ(),
                            new ItemStack(ModItems.CANNON_BALL)));
                discard();
            }
            return InteractionResult.SUCCESS;
        }

        ItemStack held = player.getItemInHand(hand);

        // Gunpowder loads only while idle. Once the cannon is full, the click still returns
        // SUCCESS but changes nothing.
        if (held.is(Items.GUNPOWDER) && getCannonState() == STATE_IDLE) {
            if (getGunpowder() < MAX_GUNPOWDER && !level().isClientSide()) {
                if (!player.isCreative()) held.shrink(1);
                setGunpowder(getGunpowder() + 1);
                // Pitch rises with the charge: 1 loaded gives 0.95, and 4 gives 1.4.
                float pitch = 0.8f + getGunpowder() * 0.15f;
                level().playSound(null, getX(), getY(), getZ(),
                        SoundEvents.BEEHIVE_EXIT, SoundSource.BLOCKS, 1.0f, pitch);
            }
            return InteractionResult.SUCCESS;
        }

        // Loading a ball is the trigger; there is no separate fire action. A ball is taken even
        // with no gunpowder, and it then launches at the base power of 1.8.
        if (held.is(ModItems.CANNON_BALL) && getCannonState() == STATE_IDLE) {
            if (!level().isClientSide()) {
                if (!player.isCreative()) held.shrink(1);
                // The player's yaw becomes the aim, so the shot goes the way the player faced when
                // loading.
                setTargetYaw(player.getYRot());
                setCannonState(STATE_ROTATING);
            }
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    // ── Tick ───────────────────────────────────────────────────────────────────
    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) {
            setupAnimationStates();
            // On the client, wick particles appear every second tick.
            if (tickCount % 2 == 0) spawnWickParticles();
        } else {
            serverTick();
        }
    }

    // ── Server-side state machine ──────────────────────────────────────────────
    private void serverTick() {
        // The state and counter are read once. Each case then writes back either the incremented
        // counter, or a reset to 0 together with the next state. STATE_IDLE has no case, so an
        // idle cannon waits for interact.
        int state = getCannonState();
        int t = getStateTicks();

        switch (state) {
            case STATE_ROTATING -> {
                // Rotation snaps to the target in one tick instead of turning gradually.
                setYRot(getTargetYaw());
                setStateTicks(0);
                setCannonState(STATE_AIMING);
                level().playSound(null, getX(), getY(), getZ(),
                        SoundEvents.PISTON_EXTEND, SoundSource.BLOCKS, 2.0f, 0.4f);
            }
            case STATE_AIMING -> {
                // Because of the pre-increment, the counter is stored as 1 after the first aiming
                // tick and the 60th tick moves on. Aiming therefore lasts 60 ticks, which is 3
                // seconds at 20 ticks per second.
                if (++t >= 60) {
                    setStateTicks(0);
                    setCannonState(STATE_HOLD_AIM);
                } else {
                    setStateTicks(t);
                }
            }
            case STATE_HOLD_AIM -> {
                // Holding lasts 4 ticks, counted the same way.
                if (++t >= 4) {
                    setStateTicks(0);
                    setCannonState(STATE_FIRING);
                } else {
                    setStateTicks(t);
                }
            }
            case STATE_FIRING -> {
                // The counter advances before the test, so stored values 0, 1 and 2 come before
                // the shot, and fireCannonBall runs exactly once per firing state.
                t++;
                if (t == 3) {
                    // the shot goes off on the third tick of the firing state
                    fireCannonBall();
                    level().playSound(null, getX(), getY(), getZ(),
                            SoundEvents.DRAGON_FIREBALL_EXPLODE, SoundSource.NEUTRAL, 4.0f, 0.7f);
                }
                // Firing lasts 20 ticks in total, leaving 17 ticks after the shot before the
                // cannon returns.
                if (t >= 20) {
                    setStateTicks(0);
                    setCannonState(STATE_RETURNING);
                } else {
                    setStateTicks(t);
                }
            }
            case STATE_RETURNING -> {
                // Gunpowder is refused until these 60 returning ticks end and the state is idle
                // again.
                if (++t >= 60) {
                    setStateTicks(0);
                    setCannonState(STATE_IDLE);
                } else {
                    setStateTicks(t);
                }
            }
        }
    }

    // ── Fire the cannon ball ───────────────────────────────────────────────────
    private void fireCannonBall() {
        // In Minecraft's convention, yaw 0 faces +Z, so the facing vector is (-sin, cos). For
        // example, yaw 90 gives dx -1 and dz 0.
        float yawRad = (float) Math.toRadians(getYRot());
        double dx = -Math.sin(yawRad);
        double dz = Math.cos(yawRad);

        // launch speed scales linearly: base 1.8 + 0.7 per gunpowder
        float power = 1.8f + getGunpowder() * 0.7f;
        // With 2 gunpowder, power is 3.2, so the horizontal speed is 3.2 × cos 30° ≈ 2.77 and the
        // vertical speed is 3.2 × sin 30° = 1.6 blocks per tick.
        double horizontal = power * Math.cos(LAUNCH_ANGLE);
        double vertical   = power * Math.sin(LAUNCH_ANGLE);

        CannonBallEntity ball = new CannonBallEntity(ModEntities.CANNON_BALL, level());
        // The ball starts 2 blocks ahead along the facing direction and 1.2 blocks up, and the
        // cannon is set as its owner.
        ball.setPos(getX() + dx * 2.0, getY() + 1.2, getZ() + dz * 2.0);
        ball.setOwner(this);
        ball.setDeltaMovement(dx * horizontal, vertical, dz * horizontal);
        level().addFreshEntity(ball);

        // The charge is cleared after the shot, so each ball uses only the gunpowder loaded before
        // it.
        setGunpowder(0);
    }

    // ── Animation state dispatch (client) ─────────────────────────────────────
    private void setupAnimationStates() {
        // Each case starts its own animation only if it is stopped, so the animation keeps playing
        // across ticks, and it stops the other five. An unknown state leaves all six as they were.
        switch (getCannonState()) {
            case STATE_RETURNING -> {
                downAnimationState.startIfStopped(tickCount);
                idleAnimationState.stop(); walkAnimationState.stop(); aimAnimationState.stop(); holdAimAnimationState.stop(); fireAnimationState.stop();
            }
            case STATE_IDLE -> {
                idleAnimationState.startIfStopped(tickCount);
                walkAnimationState.stop(); aimAnimationState.stop(); holdAimAnimationState.stop(); fireAnimationState.stop(); downAnimationState.stop();
            }
            case STATE_ROTATING -> {
                walkAnimationState.startIfStopped(tickCount);
                idleAnimationState.stop(); aimAnimationState.stop(); holdAimAnimationState.stop(); fireAnimationState.stop(); downAnimationState.stop();
            }
            case STATE_AIMING -> {
                aimAnimationState.startIfStopped(tickCount);
                idleAnimationState.stop(); walkAnimationState.stop(); holdAimAnimationState.stop(); fireAnimationState.stop(); downAnimationState.stop();
            }
            case STATE_HOLD_AIM -> {
                holdAimAnimationState.startIfStopped(tickCount);
                idleAnimationState.stop(); walkAnimationState.stop(); aimAnimationState.stop(); fireAnimationState.stop(); downAnimationState.stop();
            }
            case STATE_FIRING -> {
                fireAnimationState.startIfStopped(tickCount);
                idleAnimationState.stop(); walkAnimationState.stop(); aimAnimationState.stop(); holdAimAnimationState.stop(); downAnimationState.stop();
            }
        }
    }

    // ── Wick particles ─────────────────────────────────────────────────────────
    private void spawnWickParticles() {
        if (getCannonState() == STATE_FIRING) return; // no wick particles while firing

        float yawRad = (float) Math.toRadians(getYRot());
        // wick sits 1.3 blocks behind the facing direction and 1.267 blocks above the entity origin
        double wx = getX() + Math.sin(yawRad) * 1.3;
        double wy = getY() + 1.267;
        // Signs are the opposite of the facing vector in fireCannonBall. For example, yaw 0 gives
        // an x offset of 0 and a z offset of -1.3.
        double wz = getZ() - Math.cos(yawRad) * 1.3;
        
        // Small upward speeds make the flame and smoke drift up from the wick.
        level().addParticle(ParticleTypes.SMALL_FLAME, wx, wy, wz, 0.0, 0.02, 0.0);
        level().addParticle(ParticleTypes.SMOKE, wx, wy, wz, 0.0, 0.03, 0.0);
    }

    // ── NBT ────────────────────────────────────────────────────────────────────
    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // Saving the counter with the state means a cannon saved mid-shot resumes at the same tick
        // after loading.
        output.putInt("CannonState", getCannonState());
        output.putInt("StateTicks",  getStateTicks());
        output.putFloat("TargetYaw", getTargetYaw());
        output.putInt("Gunpowder",   getGunpowder());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        // Missing keys fall back to the same values as defineSynchedData.
        setCannonState(input.getIntOr("CannonState", STATE_IDLE));
        setStateTicks(input.getIntOr("StateTicks",   0));
        setTargetYaw(input.getFloatOr("TargetYaw",   0f));
        setGunpowder(input.getIntOr("Gunpowder",     0));
    }

    // ── Entity properties ──────────────────────────────────────────────────────
    @Override public boolean isPushable() { return false; }
    /**
     * Being pickable lets players target the cannon so that interact can run, while isPushable
     * returning false keeps collisions from moving it.
     */
    @Override public boolean isPickable() { return true; }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float damage) {
        // Reporting false refuses all damage from every source.
        return false;
    }
}
