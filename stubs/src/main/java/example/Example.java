// The host's part, as a stand-in: starts the mod as Fabric Loader and Mod Menu do, then plays one
// round as the game would and prints what happened.
package example;

import com.lorletia.treechopmod.ChunkedTreeBreaker;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.lwjgl.glfw.GLFW;

/**
 * Runs the mod's main, client and modmenu entry points, then breaks the bottom log of a small oak
 * with an iron axe as a survival player. It ticks the server until ChunkedTreeBreaker's private
 * JOBS collection is empty, and prints the logs, the leaves by distance, the drops and the axe
 * damage. It then presses K and the screen's Tool Safety and gui.done buttons, prints the saved
 * treechopmod.json, opens the factory's screen over a Mod Menu parent and presses Esc.
 */
public final class Example {
    public static void main(String[] args) throws Exception {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        ConfigScreenFactory<?> factory = loader.getEntrypoints("modmenu", ModMenuApi.class).getFirst()
                .getModConfigScreenFactory();

        // An oak on dirt: a trunk from y 64 to 68, a branch at y 67, leaves around the top.
        Level level = new Level(false);
        for (int x = -3; x <= 3; x++)
            for (int z = -3; z <= 3; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.DIRT.defaultBlockState(), 3);
        for (int x = -2; x <= 2; x++)
            for (int y = 66; y <= 69; y++)
                for (int z = -2; z <= 2; z++) level.setBlock(new BlockPos(x, y, z), Blocks.OAK_LEAVES.defaultBlockState(), 3);
        for (int y = 64; y <= 68; y++) level.setBlock(new BlockPos(0, y, 0), Blocks.OAK_LOG.defaultBlockState(), 3);
        level.setBlock(new BlockPos(1, 67, 0), Blocks.OAK_LOG.defaultBlockState(), 3);

        ServerPlayer player = new ServerPlayer(level);
        player.getInventory().setItem(0, new ItemStack(Items.IRON_AXE, 1));
        player.getInventory().setItem(1, new ItemStack(Blocks.OAK_SAPLING.asItem(), 1));
        System.out.println("Survival player, main hand " + player.getMainHandItem() + ", slot 1 "
                + player.getInventory().getItem(1) + "; breaks the log at [0, 64, 0]: "
                + (player.breakBlock(new BlockPos(0, 64, 0)) ? "broken" : "cancelled"));

        Field jobsField = ChunkedTreeBreaker.class.getDeclaredField("JOBS");
        jobsField.setAccessible(true);
        Collection<?> jobs = (Collection<?>) jobsField.get(null);
        MinecraftServer server = new MinecraftServer();
        int ticks = 0;
        // Ticks back to back until the collection empties, whereas a running server ticks on a
        // fixed schedule of about twenty a second.
        while (!jobs.isEmpty()) {
            server.tick();
            ticks++;
        }
        System.out.println("Server ticks until the chop queue is empty: " + ticks);

        int logs = 0;
        Map<Integer, Integer> leaves = new TreeMap<>();
        for (int x = -2; x <= 2; x++)
            for (int y = 64; y <= 69; y++)
                for (int z = -2; z <= 2; z++) {
                    BlockState state = level.getBlockState(new BlockPos(x, y, z));
                    if (state.is(BlockTags.LOGS)) logs++;
                    if (state.is(BlockTags.LEAVES)) leaves.merge(state.getValue(BlockStateProperties.DISTANCE), 1, Integer::sum);
                }
        Map<String, Integer> drops = new TreeMap<>();
        for (Item item : level.drops) drops.merge(item.toString(), 1, Integer::sum);
        System.out.println("Logs left: " + logs + "; leaves by distance: " + leaves);
        System.out.println("At [0, 64, 0]: " + level.getBlockState(new BlockPos(0, 64, 0)).getBlock()
                + "; slot 1 now " + player.getInventory().getItem(1));
        System.out.println("Drops: " + drops + "; axe damage " + player.getMainHandItem().getDamageValue()
                + " of " + player.getMainHandItem().getMaxDamage());

        Minecraft client = new Minecraft();
        client.pressKey(GLFW.GLFW_KEY_K);
        client.tick();
        Screen screen = client.gui.screen();
        System.out.println("\nPressed K; open screen:");
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        graphics.lines.forEach(line -> System.out.println("  " + line));
        System.out.println("Pressed " + press(screen, "Tool Safety") + ", then " + press(screen, "gui.done")
                + "; open screen: " + (client.gui.screen() == null ? "none" : client.gui.screen().getTitle().getString()));
        System.out.println(loader.getConfigDir().resolve("treechopmod.json") + ", read at the next start:\n"
                + Files.readString(loader.getConfigDir().resolve("treechopmod.json")));

        Screen modMenu = new Screen(Component.literal("Mod Menu")) {};
        client.gui.setScreen(modMenu);
        client.gui.setScreen(factory.create(modMenu));
        System.out.println("\nFrom Mod Menu: " + client.gui.screen().getTitle().getString());
        client.pressKey(GLFW.GLFW_KEY_ESCAPE);
        System.out.println("Pressed Esc; open screen: " + client.gui.screen().getTitle().getString());
    }

    /** Presses the button whose text starts with label, and tells its text after the press. */
    private static String press(Screen screen, String label) {
        for (AbstractWidget widget : screen.children()) {
            if (widget instanceof Button button && button.getMessage().getString().startsWith(label)) {
                button.onPress();
                return button.getMessage().getString();
            }
        }
        throw new IllegalStateException("No button " + label);
    }
}
