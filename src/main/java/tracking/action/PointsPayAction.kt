package tracking.action

/** An add to cart of a points-pay product's points-pay pair: its sheet may sell it for points. */
class PointsPayAction : GaAction()
