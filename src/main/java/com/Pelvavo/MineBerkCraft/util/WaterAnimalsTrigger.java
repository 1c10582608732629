/*
 * Advancement criterion fired when a player is credited with breeding two TameWaterAnimal parents,
 * which may or may not produce a child. m_7214_ reads parent, partner and child predicates from
 * JSON into a TriggerInstance, and m_7683_ writes the same three keys back. trigger turns each
 * animal into a LootContext tied to the player and passes a test to m_66234_; that test is decided
 * by TriggerInstance.matches. The static bredAnimals factories build instances in code and use the
 * f_285567_ constant for any predicate not supplied.
 */
package com.Pelvavo.MineBerkCraft.util;

import com.Pelvavo.MineBerkCraft.entity.TameWaterAnimal;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.LootContext;

public class WaterAnimalsTrigger extends SimpleCriterionTrigger<WaterAnimalsTrigger.TriggerInstance> {
   /**
    * No namespace is given, so ResourceLocation places this id in the minecraft namespace.
    */
   static final ResourceLocation ID = new ResourceLocation("bred_water_animals");

   public ResourceLocation m_7295_() {
      return ID;
   }

   @Override
   public WaterAnimalsTrigger.TriggerInstance m_7214_(JsonObject pJson, ContextAwarePredicate pPlayer, DeserializationContext pContext) {
      // Each key is read independently; these three JSON keys must stay in step with the ones
      // written by m_7683_.
      ContextAwarePredicate parentPredicate = EntityPredicate.m_285855_(pJson, "parent", pContext);
      ContextAwarePredicate partnerPredicate = EntityPredicate.m_285855_(pJson, "partner", pContext);
      ContextAwarePredicate childPredicate = EntityPredicate.m_285855_(pJson, "child", pContext);
      return new WaterAnimalsTrigger.TriggerInstance(pPlayer, parentPredicate, partnerPredicate, childPredicate);
   }

   public void trigger(ServerPlayer pPlayer, TameWaterAnimal pParent, TameWaterAnimal pPartner, @Nullable TameWaterAnimal pChild) {
      LootContext parentContext = EntityPredicate.m_36616_(pPlayer, pParent);
      LootContext partnerContext = EntityPredicate.m_36616_(pPlayer, pPartner);
      // A null child yields a null context, which matches rejects unless the child predicate is
      // the f_285567_ constant.
      LootContext childContext = pChild != null ? EntityPredicate.m_36616_(pPlayer, pChild) : null;
      this.m_66234_(pPlayer, (instance) -> {
         return instance.matches(parentContext, partnerContext, childContext);
      });
   }

   public static class TriggerInstance extends AbstractCriterionTriggerInstance {
      private final ContextAwarePredicate parent;
      private final ContextAwarePredicate partner;
      private final ContextAwarePredicate child;

      public TriggerInstance(ContextAwarePredicate pPlayer, ContextAwarePredicate pParent, ContextAwarePredicate pPartner, ContextAwarePredicate pChild) {
         super(WaterAnimalsTrigger.ID, pPlayer);
         this.parent = pParent;
         this.partner = pPartner;
         this.child = pChild;
      }

      public static WaterAnimalsTrigger.TriggerInstance bredAnimals() {
         return new WaterAnimalsTrigger.TriggerInstance(ContextAwarePredicate.f_285567_, ContextAwarePredicate.f_285567_, ContextAwarePredicate.f_285567_, ContextAwarePredicate.f_285567_);
      }

      public static WaterAnimalsTrigger.TriggerInstance bredAnimals(EntityPredicate.Builder pChild) {
         // Only the child is constrained here; the builder's result goes through m_285787_ into
         // the child slot.
         return new WaterAnimalsTrigger.TriggerInstance(ContextAwarePredicate.f_285567_, ContextAwarePredicate.f_285567_, ContextAwarePredicate.f_285567_, EntityPredicate.m_285787_(pChild.m_36662_()));
      }

      public static WaterAnimalsTrigger.TriggerInstance bredAnimals(EntityPredicate pParent, EntityPredicate pPartner, EntityPredicate pChild) {
         return new WaterAnimalsTrigger.TriggerInstance(ContextAwarePredicate.f_285567_, EntityPredicate.m_285787_(pParent), EntityPredicate.m_285787_(pPartner), EntityPredicate.m_285787_(pChild));
      }

      public boolean matches(LootContext pParent, LootContext pPartner, @Nullable LootContext pChild) {
         // The child gate comes first. It passes when the child predicate is the f_285567_
         // constant itself, compared by identity, or when a non-null child context satisfies it.
         if (this.child == ContextAwarePredicate.f_285567_ || pChild != null && this.child.m_285831_(pChild)) {
            // Parents are matched in either order, so predicates asking for a parent like a and a
            // partner like b also accept trigger(player, b, a).
            return this.parent.m_285831_(pParent) && this.partner.m_285831_(pPartner) || this.parent.m_285831_(pPartner) && this.partner.m_285831_(pParent);
         } else {
            return false;
         }
      }

      @Override
      public JsonObject m_7683_(SerializationContext pConditions) {
         JsonObject json = super.m_7683_(pConditions);
         json.add("parent", this.parent.m_286026_(pConditions));
         json.add("partner", this.partner.m_286026_(pConditions));
         json.add("child", this.child.m_286026_(pConditions));
         return json;
      }
   }
}
