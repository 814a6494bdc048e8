/*
 * Declares the skill_state data attachment, giving each holder its own SkillState built by the
 * no-argument constructor on first access, and copying it to the respawned player on death.
 * register must be called with the mod event bus before the attachment can be used.
 */
package com.renvadex.registry;

import com.renvadex.skill.SkillState;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
			DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "icy_punishing");

	public static final DeferredHolder<AttachmentType<?>, AttachmentType<SkillState>> SKILL_STATE =
			ATTACHMENTS.register("skill_state", () -> AttachmentType.builder(SkillState::new)
					.serialize(SkillState.CODEC)
					.copyOnDeath()
					.build());

	public static void register(IEventBus bus) {
		ATTACHMENTS.register(bus);
	}
}
