/*
 * Defines the Gronckle egg entity, which supplies DragonEgg with its texture, a hatch time of
 * 2400, a GRONCKLE hatch result and its item form, and replaces hatching with a blast. On the
 * server, hatch sets off a fire-free explosion of power 2 at the egg and hits each living player
 * within 3 blocks for 144. It then spawns and sets up the Gronckle, adds it to the level and
 * removes the egg. On the client, hatch only plays a local sound.
 */
package com.Pelvavo.MineBerkCraft.entity.dragonEggs;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.items.DragonEggItem;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class GronckleEgg extends DragonEgg implements GeoAnimatable {

    public static final ResourceLocation TEXTURE = new ResourceLocation("mineberkcraft", "textures/egg/gronckle/egg_gronckle.png");
    
    private final int hatchTime;
    
    // 爆炸配置参数 - 这些参数可以根据需要调整
    private static final float EXPLOSION_POWER = 2.0F; // 爆炸强度
    private static final float BLOCK_DAMAGE_SCALE = 0.2F; // 方块破坏程度 (0.0-1.0, 1.0=完全破坏)
    private static final float ENTITY_DAMAGE_SCALE = 1.5F; // 实体伤害倍率
    private static final boolean FIRE_AFTER_EXPLOSION = false; // 爆炸后是否留下火焰

    private static final float PLAYER_DAMAGE_MULTIPLIER = 9.0F; // 对玩家的伤害倍数

	public GronckleEgg(EntityType<? extends DragonEgg> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
		this.hatchTime = 2400;
	}

	@Override
	public ResourceLocation getTextureLocation(DragonEgg dragonBase) {
		return TEXTURE;
	}

	public boolean m_5829_() {
		return true;
	}

	@Override
	public boolean isCold() {
		return false;
	}

	@Override
	protected Dragon getDragonEggResult() {
		return ModEntities.GRONCKLE.get().m_20615_(m_9236_());
	}

	@Override
	protected DragonEggItem getItemVersion() {
		return ModItems.GRONCKLE_EGG.get();
	}

	@Override
	public Block getBlockParticle() {
		return Blocks.f_50730_;
	}
	
	@Override
	protected int getHatchTime() {
		return hatchTime;
	}
	
	public ItemStack m_142340_() {
		return new ItemStack(ModItems.GRONCKLE_EGG.get());
	}

    /**
     * 重写父类的孵化方法，添加爆炸效果
     */
    @Override
    protected void hatch() {
        if (this.m_213877_()) return;
        // The blast runs before the dragon is added to the level, so the new dragon is not in the
        // world when the explosion and player damage happen.
        if (!this.m_9236_().m_5776_()) { // 服务端
            // 在孵化前先触发爆炸
            doGronckleExplosion();
            
            // 正常生成巨岩龙
            Dragon spawned = getDragonEggResult();
            // A null result skips the spawn, but the egg is still removed afterwards.
            if (spawned != null) {
                spawned.m_146762_(-100000);
                spawned.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0F, 0.0F);
                spawned.setFoodTameLimiterBar(40);
                // The variant comes from the egg's random source, with getMaxAmountOfVariants() as
                // the bound.
                spawned.setDragonVariant(this.f_19796_.m_188503_(spawned.getMaxAmountOfVariants()));
                this.m_9236_().m_7967_(spawned);
            }
            
            // 删除蛋
            this.m_146870_();
        } else { // Client
            this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                SoundEvents.f_11913_, SoundSource.BLOCKS, 1.5F, 0.8F, false);
        }
    }
    
    /**
     * 巨岩龙专属爆炸效果
     */
    private void doGronckleExplosion() {
        Level level = this.m_9236_();
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        
        // 创建爆炸效果（不起火）
        Explosion explosion = level.m_255391_(this, x, y, z, EXPLOSION_POWER, 
        							FIRE_AFTER_EXPLOSION,
                                   Level.ExplosionInteraction.TNT);

        // The int casts truncate toward zero, so x = 10.6 gives corners 6 and 14, and x = -2.7
        // gives -6 and 2. In both cases the box still reaches at least 3 blocks on each side of
        // the centre, which the distance check needs.
        AABB aabb = new AABB(new BlockPos((int)x-4, (int)y-4, (int)z-4), 
							 new BlockPos((int)x+4, (int)y+4, (int)z+4));

		List<Player> players = level.m_45976_(Player.class, aabb); // 获取范围内的玩家

		for (Player player : players) {
			if (!player.m_6084_())
				continue; // 跳过死亡的玩家

			// The square root of m_20275_ is compared with 3. A value of 4 gives 2, so that player
			// is hit; a value of 16 gives 4, so that player is skipped.
			float distance = (float) Math.sqrt(player.m_20275_(x , y , z)); 
			if (distance > 3.0f)
				continue; // 如果玩家距离爆炸中心超过3格，跳过

			// The damage is a flat 144 at any distance up to 3. The source is built from this egg
			// and the explosion's m_253049_.
			float damage = 12 * 12; // 伤害值，可以根据需要调整
			player.m_6469_(level.m_269111_().m_269036_(this, explosion.m_253049_()), damage);
		}
    }
}
