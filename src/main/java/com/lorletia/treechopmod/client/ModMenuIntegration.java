/*
 * Gives Mod Menu a factory that builds the config screen from the parent screen Mod Menu passes
 * in.
 */
package com.lorletia.treechopmod.client;

import com.lorletia.treechopmod.screen.TreeChopConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return TreeChopConfigScreen::new;
    }
}
