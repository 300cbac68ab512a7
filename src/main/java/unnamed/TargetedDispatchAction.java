/*
 * Script action that hands images or animations to the context's object, then always continues the
 * script. On its first run it resolves resourceIds through GameResources into the resources list,
 * images for kind 1 and animations for kind 0, and reuses that list on later runs. loadParameters
 * reads the base parameters, then targetIndex and fields that depend on the version.
 */
package unnamed;

import java.util.Vector;

public class TargetedDispatchAction extends ObjectListAction {
	public byte version;
	public short targetIndex;
	public byte mode;

	public TargetedDispatchAction() {
		this.version = 1;
		this.targetIndex = 0;
		this.mode = 0;
	}

	@Override
	public void execute(GameResources res, ActionContext ctx, Continuation ctrl) {
		switch (this.resourceKind) {
			case 1: {
				// The list is built only once, so each id is passed to takeImage a single time for
				// this action.
				if (this.resources == null) {
					this.resources = new Vector<>();
					for (short i = 0; i < this.resourceIds.length; ++i) {
						this.resources.addElement(GameResources.getInstance().takeImage(this.resourceIds[i]));
					}
				}
				GameObject obj = ctx.getObject();
				// With no object or an empty list nothing is applied, but ctrl.proceed still runs
				// below.
				if (obj != null && this.resources.size() != 0) {
					obj.applyImages(res, ctx, ctrl, this.resources, this.targetIndex, this.duration, this.loopCount, this.speed, this.mode);
				}
			}
			break;
			case 0: {
				if (this.resources == null) {
					this.resources = new Vector<>();
					for (short i = 0; i < this.resourceIds.length; ++i) {
						this.resources.addElement(GameResources.getInstance().takeAnim(this.resourceIds[i]));
					}
				}
				GameObject obj = ctx.getObject();
				if (obj != null && this.resources.size() != 0) {
					obj.applyAnimations(res, ctx, ctrl, this.resources, this.targetIndex, this.duration, this.loopCount, this.speed, this.mode);
				}
			}
			break;
		}
		// Reached for every resourceKind, including values other than 0 and 1, which apply
		// nothing.
		ctrl.proceed();
	}

	@Override
	public void loadParameters(DataReader dr) {
		super.loadParameters(dr);
		this.version = dr.readByte();
		this.targetIndex = dr.readShort();
		// Only version 1 reads mode; for any other version mode keeps its current value.
		switch (this.version) {
			case 1: {
				this.mode = dr.readByte();
			}
			break;
		}
		// Reset to 1 after reading, so the stored version no longer shows the version that was
		// read.
		this.version = 1;
	}
}
