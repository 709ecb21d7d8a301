/*
 * Model for the cannon ball. createBodyLayer defines a single cube part, and the constructor wraps
 * the part tree baked from that definition. The model adds no animation of its own.
 */
package net.melrilio.burnercannon.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

@Environment(EnvType.CLIENT)
public class CannonBallEntityModel extends EntityModel<CannonBallRenderState> {

	public CannonBallEntityModel(ModelPart root) {
		super(root);
	}

	// A cube of the 0.4-block hitbox, on the ground line at y 24.
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// 6.4 pixels is 0.4 blocks (6.4 / 16). The cube spans -3.2 to 3.2 in x and z, and -6.4 to
		// 0 in y, so the offset puts its bottom at y 24.
		partdefinition.addOrReplaceChild("ball", CubeListBuilder.create().texOffs(0, 0).addBox(-3.2F, -6.4F, -3.2F, 6.4F, 6.4F, 6.4F, new CubeDeformation(0.0F)),
		PartPose.offset(0.0F, 24.0F, 0.0F));

		// The part's UVs are laid out on a 32 by 32 texture.
		return LayerDefinition.create(meshdefinition, 32, 32);
	}
}
