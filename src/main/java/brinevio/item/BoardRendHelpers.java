/*
 * Bursts ten untargeted shards, owned by the player, from one point and plays a sound there.
 */
package brinevio.item;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import brinevio.entity.ShardEntity;

final class BoardRendHelpers {
    /**
     * Shards leave 36° apart in the horizontal plane at speed 1.2. The sound plays with a null
     * first argument at volume 0.6 and pitch 1.3.
     */
    static void explodeSword(class_3218 server, class_1657 player, class_243 pos, class_243 lookDir, boolean radial) {
        int shards = 10;
        for (int i = 0; i < shards; i++) {
            double a = Math.PI * 2 * i / shards;
            class_243 outDir = new class_243(Math.cos(a), 0, Math.sin(a));
            ShardEntity shard = new ShardEntity(server, player, null);
            shard.method_33574(pos);
            shard.method_18799(outDir.method_1021(1.2));
            server.method_8649(shard);
        }
        server.method_60511(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15248, 0.6f, 1.3f);
    }
}
