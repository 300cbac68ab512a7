package unnamed;

/**
 * Creates the script actions and conditions from script data: a short id, then the action's own
 * data (its read). The id is the index into TYPES; ids are assigned here only. Classes are named,
 * not referenced, so the table holds every script class of the tree. A new type is appended, so
 * that the ids already in data keep their meaning.
 * <p>
 * The game's own ids are not known: no script class, comment or reader in the sources names the
 * id its data carries (CommandReader's ids 1 and 10 are server replies, not script actions). So
 * the table was made once from the class names in alphabetical order, and script data written for
 * this program uses these ids. The classes are created by reflection (Class.forName on the name),
 * so a class that is not in the build yet only fails when data names its id.
 */
public class ScriptRegistry {
	/**
	 * The index is the id written in script data, so entries are only appended, never reordered or
	 * removed. The last two come after the alphabetical run for that reason.
	 */
	public static final String[] TYPES = {
		"ActionHandler",
		"ActionNode",
		"AnalyticsCommand",
		"AnimatedSprite",
		"ArithmeticAction",
		"ByteCheckCondition",
		"ByteDataCondition",
		"ByteSetCondition",
		"ByteShortCommand",
		"CachedPatternFilter",
		"CallCommand",
		"CallPhoneAction",
		"ChannelValueOp",
		"ClearAction",
		"CompareVarCondition",
		"ConditionCheck",
		"ConditionCheck2",
		"ConditionCheck3",
		"ConditionCheckAction",
		"ConditionalAction2",
		"ConditionalCommand",
		"ConfigureSlotAction",
		"Continuation",
		"CopyFrameAction",
		"CopyTableAction",
		"CountTimeCommand",
		"CycleStateAction",
		"DataSyncCondition",
		"DatePrinter",
		"DelayEvent",
		"EffectCallAction",
		"EnableFlagAction",
		"EventEndCommand",
		"EventTriggerAction",
		"ExecuteEventAction",
		"ExitNode",
		"FlagAction",
		"FlushAction",
		"FrameRateAction",
		"IdCommand",
		"IndexFlagFilter",
		"IndexedCopyAction",
		"ItemCondition",
		"LogAction",
		"LoginAction",
		"LoginNode",
		"LotteryAction",
		"MachineInfoOp",
		"MatrixAction",
		"NamedShortAction",
		"NotifyCommand",
		"OrbitModifier",
		"PlaySoundAction",
		"PlaySoundAction2",
		"PlaySoundAction3",
		"PlayVoiceAction",
		"PositionAction",
		"ProximityTrigger",
		"RankInfoAction",
		"RefreshAction",
		"RepeatNode",
		"ResetAction",
		"ScoreBonus360",
		"ScriptInstructionA",
		"ScriptInstructionB",
		"SequenceCondition",
		"ServerEventAction",
		"SetFlagCommand",
		"SetFlagCommand2",
		"SetFloatAction",
		"SetPositionAction",
		"SetSlotAction",
		"SetValueAction",
		"SetVariableAction",
		"ShareAction",
		"ShowDialogAction",
		"ShowMessageAction",
		"ShowRankAction",
		"SimpleAction",
		"SkipAction",
		"SlideRenderer",
		"SoundNode",
		"SoundPlayAction",
		"SoundPlayAction2",
		"SpawnAction",
		"SpawnObjectCommand",
		"StatEventCommand",
		"StatModifierAction",
		"StoreValueAction",
		"StringAppendCommand",
		"StringLoadOp",
		"SwitchFlagAction",
		"TargetCheck",
		"TeleportCommand",
		"TextureSelectNode",
		"ToggleByteAction",
		"ToggleCommand",
		"ToggleEffect",
		"ToggleMenuAction",
		"TrackerCommand",
		"TriggerAction",
		"TripleIdCommand",
		"UmengParamAction",
		"UnitActivateCommand",
		"UpdateAction",
		"UseItemAction",
		"ValueAction",
		"VectorNode",
		"TargetedDispatchAction",
		"VariableBranchAction",
	};

	/**
	 * Only the two-byte id is read here; the rest belongs to the created action's read. That read
	 * must consume exactly its own bytes, or the next action's id is read from the wrong place.
	 */
	public static Action readAction(DataReader reader) {
		short id = reader.readShort();
		// readShort is signed, so a negative id is rejected here along with any id past the end of
		// the table.
		if (id < 0 || id >= TYPES.length) {
			throw new IllegalArgumentException("unknown script action id " + id);
		}
		Action action;
		try {
			// The class must be in package unnamed, have a public no-argument constructor and be
			// an Action. Any other case, including a failed cast, ends in the exception below,
			// which names the entry.
			action = (Action) Class.forName("unnamed." + TYPES[id]).newInstance();
		}
		catch (Exception e) {
			throw new IllegalStateException("script action " + TYPES[id] + " cannot be created: " + e);
		}
		action.read(reader);
		return action;
	}

	/**
	 * The reverse of the table, used when writing script data. It returns the first index whose
	 * entry equals the name exactly, or -1 when none does; a null name also gives -1.
	 */
	public static short idOf(String name) {
		for (short i = 0; i < TYPES.length; i++) {
			if (TYPES[i].equals(name)) {
				return i;
			}
		}
		return -1;
	}
}
