/*
 * Puts the scene's farmer in state 3 with a 10-tick stateTimer and clears the right key. It then
 * sets the countdown to 0 when getCatchId returns -1, and to 2 for any other id.
 */
package unnamed;

final class ResumeAction implements Action {

	private final FarmScene scene;

	ResumeAction(FarmScene scene) {
		this.scene = scene;
	}

	@Override
	public void execute() {
		scene.farmer.state = 3;
		scene.stateTimer = 10;
		scene.rightKey = null;
		if (FarmScene.getCatchId(scene) == -1) {
			FarmScene.setCountdown(scene, 0);
		} else {
			FarmScene.setCountdown(scene, 2);
		}
	}
}
