/*
 * Runs onClose on the CardRechargeScreen given at construction whenever the action executes.
 */
package unnamed;

final class ShopBackAction
implements Action {
    private final CardRechargeScreen target;

    ShopBackAction(CardRechargeScreen target) {
        this.target = target;
    }

    @Override
    public final void execute() {
        this.target.onClose();
    }
}
