// Stand-in for Fabric API's ClientPlayNetworking: a payload goes through its codec to the server end of the client's connection.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
	@SuppressWarnings("unchecked")
	public static void send(class_8710 payload) {
		var type = (class_8710.class_9155<class_9129, class_8710>) PayloadTypeRegistry.playC2S().get(payload.method_56479());
		if (type == null) throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered to be sent");
		class_9129 buf = new class_9129();
		type.codec().encode(buf, payload);
		ServerPlayNetworking.receive(class_310.getInstance().connection, type.codec().decode(buf));
	}
}
