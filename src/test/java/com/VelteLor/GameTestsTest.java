/*
 * Runs each of the mod's named game tests through GameTestRunner, as one parameterized case per
 * name so each passes or fails on its own. The mod is booted once for the class on the client
 * dist, before any case runs.
 */
package com.VelteLor;

import static org.junit.jupiter.api.Assertions.fail;

import net.minecraft.gametest.framework.GameTestAssertException;
import net.minecraft.gametest.framework.GameTestRunner;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** The mod's own game tests that run on the stand-in (PLAN.md), one case each. */
class GameTestsTest {
    @BeforeAll
    static void boot() {
        StandInLauncher.boot(Dist.CLIENT);
    }

    /**
     * {0} makes each case show the game test's name in the report.
     */
    @ParameterizedTest(name = "{0}")
    @ValueSource(strings = {"everyVariantSpawnsWithItsStats", "seaSlimeOnlyFallsToOneBlowAsStrongAsItsHealth",
        "seaSlimeRegenerates", "otherSlimesAreNotCapped", "envelopingRestrainsSuffocatesAndCanBeBrokenFree",
        "slimeHuntsAPlayer", "waterSlimesSpawnRulesFollowTheirHabitat", "lavaSlimeShrugsOffLavaAndFightsHarderInIt",
        "axidEffectHurtsAndCorrodesArmor", "axidCanEatArmorRightThrough", "seaSlimeSqueezesInsteadOfBurning",
        "seaSlimeKeepsItsDistance", "seaSlimeHoldsWhatComesTooCloseUntilItIsBurst", "mucusEffectsFollowTheDesign",
        "touchingLeavesMucusButNoWound", "seaSlimeBreathesUnderwater", "theModHasItsOwnCreativeTab",
        "coreSwordsHitLikeADiamondSword", "coreSwordsCarryTheirSlimesTouch",
        "seaSwordShootsHarderTheLongerItIsCharged", "waterBallPutsOutFire"})
    void runsOnTheStandIn(String name) {
        try {
            // Names are lowercased and prefixed with slimegametests., the same form LoadTest looks
            // them up under.
            GameTestRunner.run("slimegametests." + name.toLowerCase());
        } catch (GameTestAssertException e) {
            // A game test assertion becomes a JUnit failure carrying its message; any other
            // exception still ends the case as an error.
            fail(e.getMessage());
        }
    }
}
