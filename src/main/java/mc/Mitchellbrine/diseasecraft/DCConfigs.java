/*
 * Declares the mod's three Forge config specs (client, common and server), each built from its own
 * holder class whose constructor defines its values inside one named section. A static initializer
 * builds every spec once, when the class is first loaded. It keeps each spec for registration with
 * the loader and each holder so gameplay code can read live values through the public CLIENT,
 * COMMON and SERVER fields.
 */
package mc.Mitchellbrine.diseasecraft;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;

import org.apache.commons.lang3.tuple.Pair;

public class DCConfigs {


	 /**
	  * The package-private specs are only handed to the mod loader, while the matching public
	  * holders expose the values; each spec and its holder are assigned together in the static
	  * block below.
	  */
	 static final ForgeConfigSpec clientSpec;
	    public static final DCConfigs.Client CLIENT;
	    static final ForgeConfigSpec commonSpec;
	    public static final DCConfigs.Common COMMON;
	    static final ForgeConfigSpec serverSpec;
	    public static final DCConfigs.Server SERVER;

	    public static class Client
	    {
	    	public final BooleanValue showDiseases;

	    	/**
	    	 * push opens the "client" section and pop closes it, so showDiseases is stored under
	    	 * that section in the client config file.
	    	 */
	    	Client(ForgeConfigSpec.Builder builder) {
	    		builder.comment("DISEASECRAFT CONFIG (CLIENT)", "", "Effect rendering will be altered here.", "", "Gameplay options can be found in the common config.").push("client");
	    		this.showDiseases = builder.comment("Should diseases be showed below any mob effects?", "", "TRUE = Displays diseases in inventory", "FALSE = Does not display diseases", "", "Will become false by default after full release.").translation("diseasecraft.configgui.showdiseases").define("showDiseases", true);

	    		builder.pop();
	    	}
	    }

	    public static class Common {

	        public final BooleanValue tickAllEffects;
	        public final ForgeConfigSpec.IntValue universalIncubation;
	        public final BooleanValue nerfHardcore;


	        Common(ForgeConfigSpec.Builder builder){
	            builder.comment("DISEASECRAFT CONFIG (COMMON)", "", "These will affect gameplay and will affect all gameplay.").push("common");
	            this.tickAllEffects = builder.comment("Should all effects be ticked?", "","This is an alternate to \"universalBloodCellCount\"", "Set to true for every effect to be ticked, regardless of blood cell count.").define("tickAllEffects", false);
	            // Accepts -1 through Integer.MAX_VALUE, with the default -1 at the lower bound; a
	            // value such as 200 is the universal incubation override described in the comment
	            // text.
	            this.universalIncubation = builder.comment("How long should each disease tick for before notifying the player?", "", "If set to 0 or higher, this will universally set all incubation levels to that value.", "-1 will disable the debug test.").defineInRange("universalIncubation", -1, -1, Integer.MAX_VALUE);
	            this.nerfHardcore = builder.comment("Should sudden death be activated in hardcore mode?", "", "With how quickly it can happen and is untreatable as of right now, it is currently disabled to prevent people from losing their worlds in Hardcore.", "Disable by setting to false").define("nerfHardcore", true);
	            builder.pop();
	        }

	    }


	    public static class Server {

	        public final IntValue universalBloodCellCount;

	        Server(ForgeConfigSpec.Builder builder) {
	            builder.comment("DISEASECRAFT CONFIG (SERVER)", "", "These will typically gameplay when the server implies a setting.").push("server");
	            // The allowed range is -1 to 100, so a configured 150 falls outside it; the
	            // default -1 leaves the universal value off.
	            this.universalBloodCellCount = builder.comment("Upon the creation of every immune system,", "everyone's blood cell count will be the value set here.", "", "Default value is -1, which will disable the universal setting.").defineInRange("universalBloodCellCount", -1, -1, 100);
	            builder.pop();
	        }

	    }


	    static {
	    	// configure calls the holder constructor with the fresh builder and returns the holder
	    	// on the left and the finished spec on the right. A separate builder per spec keeps
	    	// the three sections apart.
	    	final Pair<Client, ForgeConfigSpec> clientPair = new ForgeConfigSpec.Builder().configure(Client::new);
	    	clientSpec = clientPair.getRight();
	    	CLIENT = clientPair.getLeft();
	    	final Pair<Common, ForgeConfigSpec> commonPair = new ForgeConfigSpec.Builder().configure(Common::new);
	    	commonSpec = commonPair.getRight();
	    	COMMON = commonPair.getLeft();
	    	final Pair<Server, ForgeConfigSpec> serverPair = new ForgeConfigSpec.Builder().configure(Server::new);
	    	serverSpec = serverPair.getRight();
	    	SERVER = serverPair.getLeft();

	    }

}
