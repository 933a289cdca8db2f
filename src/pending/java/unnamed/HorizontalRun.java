/*
 * Computes horizontal sizes and positions for one widget from its anchors, its parent and its
 * paired run reached through widget.e. d() must run first: it records widget.O[0] in d, sets fixed
 * or match-parent sizes, and for match-constraint widgets links dimension, start, end and the
 * paired run through their l and k lists. a(...) then reads d; it derives the width from a ratio,
 * a percent of the parent or the space between start and end targets, and places start and end
 * using the bias. f() and n() reset this state between passes. The static helper m computes ratio
 * pairs into the shared array k.
 */
package unnamed;

public final class HorizontalRun extends q21 {
  /**
   * Two-slot scratch array shared by every instance; m writes into it, and callers read k[0] and
   * k[1] straight afterwards, before any other call to m.
   */
  public static final int[] k = new int[2];

  /**
   * Type 0 derives out[0] from the target span times ratio, type 1 derives out[1] from the run
   * span times ratio, and type -1 tries both and writes out only when one of them fits. Example
   * for -1: run 100, target 60, ratio 2 gives 120 > 100, then 100 / 2 = 50 <= 60, so out becomes
   * {100, 50}.
   */
  public static void m(int[] out, int startRun, int endRun, int startTarget, int endTarget, float ratio, int matchConstraintsType) {
    int runDimension = endRun - startRun;
    int targetDimension = endTarget - startTarget;

    switch (matchConstraintsType) {
      case -1: {
        // Adding 0.5 before the int cast rounds halves up for non-negative values: 60 * 2 + 0.5 =
        // 120.5 becomes 120.
        int targetDimensionWithRatio = (int) (targetDimension * ratio + 0.5f);
        int runDimensionWithRatio = (int) ((float) runDimension / ratio + 0.5f);
        if (targetDimensionWithRatio <= runDimension) {
          // the dimension with ratio works here, since it's less than the dimension
          // defined by other constraints
          out[0] = targetDimensionWithRatio;
          out[1] = targetDimension;
        } else if (runDimensionWithRatio <= targetDimension) {
          // the dimension fix ratio works here, since it's less than the dimension
          // defined by other constraints
          out[0] = runDimension;
          out[1] = runDimensionWithRatio;
        }
        break;
      }
      case 0: {
        int targetDimensionWithRatio = (int) (targetDimension * ratio + 0.5f);
        // Example: target 60, ratio 2 gives {120, 60}.
        out[0] = targetDimensionWithRatio;
        out[1] = targetDimension;
        break;
      }
      case 1: {
        // Here the ratio multiplies the run span, unlike type -1, which divides; for example, run
        // 100, ratio 2 gives {100, 200}.
        int runDimensionWithRatio = (int) (runDimension * ratio + 0.5f);
        out[0] = runDimension;
        out[1] = runDimensionWithRatio;
        break;
      }
    }
  }

  public HorizontalRun(vt widget) {
    super(widget);
  }

  @Override
  public final void a(Ry dependency) {
    // When RunTypes.ordinal(j) is 3, all computation below is skipped and l is called with
    // widget.D, widget.F and 0.
    if (RunTypes.ordinal(this.j) != 3) {
      uB dimension = this.e;
      boolean dimensionResolved = dimension.j;
      ut matchConstraint = ut.MATCH_CONSTRAINT;
      Vy start = this.h;
      Vy end = this.i;
      ratioResolution: {
        // Sizing runs only when dimension.j is false and d is MATCH_CONSTRAINT; widget.l of 2
        // takes the percent branch, 3 takes the ratio branch, and any other value goes straight to
        // positioning.
        if (!dimensionResolved && d == matchConstraint) {
          vt widget = this.b;
          int matchConstraintDefault = widget.l;
          if (matchConstraintDefault != 2) {
            if (matchConstraintDefault == 3) {
              int otherDefault = widget.m;
              // Here the width comes straight from the other run's size. Example: size 100 with
              // ratio 2 gives 200 for types -1 and 0 and 50 for type 1. An unknown type gives 0.
              if (otherDefault != 0 && otherDefault != 3) {
                int value;
                switch (widget.T) {
                  case -1: {
                    value = (int) (widget.e.e.g * widget.S + 0.5f);
                    break;
                  }
                  case 0: {
                    value = (int) (widget.e.e.g * widget.S + 0.5f);
                    break;
                  }
                  case 1: {
                    value = (int) (widget.e.e.g / widget.S + 0.5f);
                    break;
                  }
                  default: {
                    value = 0;
                    break;
                  }
                }
                dimension.d(value);
              } else {
                q21 verticalRun = widget.e;
                Vy verticalStart = verticalRun.h;
                Vy verticalEnd = verticalRun.i;

                // Each flag is true when that anchor of widget.D, E, F or G has a non-null f.
                boolean isHorizontallyConstrained = widget.D.f != null;
                boolean isVerticallyConstrained = widget.E.f != null;
                boolean isHorizontallyTail = widget.F.f != null;
                boolean isVerticallyTail = widget.G.f != null;
                int matchConstraintsType = widget.T;
                if (isHorizontallyConstrained && isVerticallyConstrained && isHorizontallyTail && isVerticallyTail) {
                  float ratio = widget.S;
                  // With all four anchors set, the first attempt uses the target positions of
                  // start and end against the vertical start and end positions, and it returns
                  // whether or not it computed.
                  if (verticalStart.j && verticalEnd.j) {
                    if (start.c && end.c) {
                      // The span runs from the first target's g plus start.f to the end target's g
                      // minus end.f; for example, targets at 0 and 200 with 8 and 8 give 8 to 192.
                      m(k, ((Vy) start.l.get(0)).g + start.f, ((Vy) end.l.get(0)).g - end.f,
                          verticalStart.g + verticalStart.f, verticalEnd.g - verticalEnd.f, ratio, matchConstraintsType);
                      dimension.d(k[0]);
                      this.b.e.e.d(k[1]);
                    }
                    return;
                  }
                  // This block does not return, so when every c flag is also set, control
                  // continues below and m runs again using target positions, which overwrites k.
                  if (start.j && end.j) {
                    if (!verticalStart.c || !verticalEnd.c) {
                      return;
                    }
                    m(k, start.g + start.f, end.g - end.f, ((Vy) verticalStart.l.get(0)).g + verticalStart.f,
                        ((Vy) verticalEnd.l.get(0)).g - verticalEnd.f, ratio, matchConstraintsType);
                    dimension.d(k[0]);
                    this.b.e.e.d(k[1]);
                  }
                  if (!start.c || !end.c || !verticalStart.c || !verticalEnd.c) {
                    return;
                  }
                  m(k, ((Vy) start.l.get(0)).g + start.f, ((Vy) end.l.get(0)).g - end.f,
                      ((Vy) verticalStart.l.get(0)).g + verticalStart.f, ((Vy) verticalEnd.l.get(0)).g - verticalEnd.f,
                      ratio, matchConstraintsType);
                  dimension.d(k[0]);
                  this.b.e.e.d(k[1]);
                } else if (isHorizontallyConstrained && isHorizontallyTail) {
                  if (!start.c || !end.c) {
                    return;
                  }
                  float ratio = widget.S;
                  int startPosition = ((Vy) start.l.get(0)).g + start.f;
                  int endPosition = ((Vy) end.l.get(0)).g - end.f;
                  // Types -1 and 0 take the multiply path below, type 1 divides, and any other
                  // type leaves dimension unchanged.
                  if (matchConstraintsType != -1 && matchConstraintsType != 0) {
                    if (matchConstraintsType == 1) {
                      int content = g(endPosition - startPosition, 0);
                      int contentWithRatio = (int) (content / ratio + 0.5f);
                      int clampedContent = g(contentWithRatio, 1);
                      // When g changes the scaled value, the width is recomputed from g's result
                      // so the pair keeps the ratio. Example with type 1: content 100, ratio 2
                      // gives 50; if g returns 40, the width becomes 40 * 2 = 80, otherwise it
                      // stays 100.
                      dimension.d(contentWithRatio != clampedContent ? (int) (clampedContent * ratio + 0.5f) : content);
                      this.b.e.e.d(clampedContent);
                    }
                  } else {
                    int content = g(endPosition - startPosition, 0);
                    int contentWithRatio = (int) (content * ratio + 0.5f);
                    int clampedContent = g(contentWithRatio, 1);
                    // Example: content 100, ratio 2 gives 200; if g returns 150, the width is 150
                    // / 2 + 0.5 = 75.5, cut to 75, otherwise it stays 100.
                    dimension.d(contentWithRatio != clampedContent ? (int) (clampedContent / ratio + 0.5f) : content);
                    this.b.e.e.d(clampedContent);
                  }
                } else if (isVerticallyConstrained && isVerticallyTail) {
                  if (!verticalStart.c || !verticalEnd.c) {
                    return;
                  }
                  float ratio = widget.S;
                  int startPosition = ((Vy) verticalStart.l.get(0)).g + verticalStart.f;
                  int endPosition = ((Vy) verticalEnd.l.get(0)).g - verticalEnd.f;
                  // Type 0 is handled first and leaves the labelled block; type -1 falls through
                  // to share the divide path with type 1; any other type leaves without sizing.
                  if (matchConstraintsType != -1) {
                    if (matchConstraintsType == 0) {
                      int content = g(endPosition - startPosition, 1);
                      int contentWithRatio = (int) (content * ratio + 0.5f);
                      int clampedContent = g(contentWithRatio, 0);
                      int otherContent = contentWithRatio != clampedContent ? (int) (clampedContent / ratio + 0.5f) : content;
                      dimension.d(clampedContent);
                      this.b.e.e.d(otherContent);
                      // Leaving the labelled block continues at the positioning step below.
                      break ratioResolution;
                    }
                    if (matchConstraintsType != 1) {
                      break ratioResolution;
                    }
                  }
                  int content = g(endPosition - startPosition, 1);
                  // Here the span belongs to the other axis; for example, span 100, ratio 2 gives
                  // a width of 50 before g adjusts it.
                  int contentWithRatio = (int) (content / ratio + 0.5f);
                  int clampedContent = g(contentWithRatio, 0);
                  int otherContent = contentWithRatio != clampedContent ? (int) (clampedContent * ratio + 0.5f) : content;
                  dimension.d(clampedContent);
                  this.b.e.e.d(otherContent);
                }
              }
            }
          } else {
            vt parent = widget.P;
            if (parent != null) {
              Vy parentDimension = parent.d.e;
              if (parentDimension.j) {
                float percent = widget.q;
                // Example: a parent size of 400 with widget.q 0.25 gives 400 * 0.25 + 0.5 = 100.5,
                // cut to 100.
                dimension.d((int) (parentDimension.g * percent + 0.5f));
              }
            }
          }
        }
      }
      // Positioning needs c set on both start and end; otherwise nothing is placed.
      if (start.c && end.c) {
        // Nothing is left to do when start, end and dimension all have j set.
        if (start.j && end.j && dimension.j) {
          return;
        }
        if (!dimension.j && d == matchConstraint) {
          vt widget = this.b;
          // With widget.l 0 and u() false, the width is exactly the span between the targets; for
          // example, targets at 0 and 300 with offsets 10 and -10 give start 10, end 290 and width
          // 280.
          if (widget.l == 0 && !widget.u()) {
            Vy startTarget = (Vy) start.l.get(0);
            Vy endTarget = (Vy) end.l.get(0);
            int startPosition = startTarget.g + start.f;
            int endPosition = endTarget.g + end.f;
            start.d(startPosition);
            end.d(endPosition);
            dimension.d(endPosition - startPosition);
            return;
          }
        }
        if (!dimension.j && d == matchConstraint && a == 1 && start.l.size() > 0 && end.l.size() > 0) {
          Vy startTarget = (Vy) start.l.get(0);
          Vy endTarget = (Vy) end.l.get(0);
          int startPosition = startTarget.g + start.f;
          // The available span is capped by dimension.m, then raised to at least widget.o, then
          // capped by widget.p when p is positive. Example: span 250, m 300, o 50, p 200 gives
          // 200.
          int available = Math.min(endTarget.g + end.f - startPosition, dimension.m);
          vt widget = this.b;
          int maxSize = widget.p;
          int value = Math.max(widget.o, available);
          dimension.d(maxSize > 0 ? Math.min(maxSize, value) : value);
        }
        // Without a width, start and end cannot be placed.
        if (!dimension.j) {
          return;
        }
        Vy startTarget = (Vy) start.l.get(0);
        Vy endTarget = (Vy) end.l.get(0);
        int startPosition = startTarget.g;
        int startWithMargin = start.f + startPosition;
        int endPosition = endTarget.g;
        int endWithMargin = end.f + endPosition;
        // The bias comes from widget.Z unless both ends share a target.
        float bias = this.b.Z;
        // both ends on the same target: center without margins
        if (startTarget == endTarget) {
          bias = 0.5f;
        } else {
          startPosition = startWithMargin;
          endPosition = endWithMargin;
        }
        // Start is the start position plus free space times bias, rounded; for example, 10 and 290
        // with width 80 and bias 0.5 give (280 - 80) * 0.5 + 10.5 = 110.5, so start is 110 and end
        // is 190.
        start.d((int) ((endPosition - startPosition - dimension.g) * bias + (startPosition + 0.5f)));
        end.d(start.g + dimension.g);
      }
      return;
    }
    vt widget = this.b;
    // Reached only when RunTypes.ordinal(j) is 3.
    l(widget.D, widget.F, 0);
  }

  @Override
  public final void d() {
    vt widget = this.b;
    boolean measured = widget.a;
    uB dimension = this.e;
    if (measured) {
      // When widget.a is set, dimension is first given widget.o().
      dimension.d(widget.o());
    }
    boolean dimensionResolved = dimension.j;
    ut matchParent = ut.MATCH_PARENT;
    ut matchConstraint = ut.MATCH_CONSTRAINT;
    ut fixed = ut.FIXED;
    Vy end = this.i;
    Vy start = this.h;
    if (!dimensionResolved) {
      vt current = this.b;
      ut behaviour = current.O[0];
      // d keeps the horizontal behaviour from widget.O[0]; a(...) and k() compare against it, so
      // they rely on this assignment.
      d = behaviour;
      if (behaviour != matchConstraint) {
        if (behaviour == matchParent) {
          vt parent = current.P;
          if (parent != null && (parent.O[0] == fixed || parent.O[0] == matchParent)) {
            // Example: a parent size of 400 with anchor values 16 and 16 gives 368; end is linked
            // with the negated right value.
            int value = parent.o() - this.b.D.e() - this.b.F.e();
            q21.b(start, parent.d.h, this.b.D.e());
            q21.b(end, parent.d.i, -this.b.F.e());
            dimension.d(value);
            return;
          }
        }
        if (behaviour == fixed) {
          dimension.d(current.o());
        }
      }
    } else if (d == matchParent) {
      vt current = this.b;
      vt parent = current.P;
      if (parent != null && (parent.O[0] == fixed || parent.O[0] == matchParent)) {
        q21.b(start, parent.d.h, current.D.e());
        q21.b(end, parent.d.i, -this.b.F.e());
        return;
      }
    }

    if (dimension.j) {
      vt current = this.b;
      if (current.a) {
        gt[] anchors = current.L;
        gt leftAnchor = anchors[0];
        gt leftTarget = leftAnchor.f;
        if (leftTarget != null && anchors[1].f != null) {
          // With both anchors connected and u() true, only the offsets are stored, and the right
          // one is negated.
          if (current.u()) {
            start.f = this.b.L[0].e();
            end.f = -this.b.L[1].e();
            return;
          }
          Vy startTarget = q21.h(this.b.L[0]);
          if (startTarget != null) {
            q21.b(start, startTarget, this.b.L[0].e());
          }
          Vy endTarget = q21.h(this.b.L[1]);
          if (endTarget != null) {
            q21.b(end, endTarget, -this.b.L[1].e());
          }
          start.b = true;
          end.b = true;
          return;
        }
        // With only the left anchor connected, start follows its target and end follows start by
        // the width; the right-only case mirrors this with start = end minus width.
        if (leftTarget != null) {
          Vy target = q21.h(leftAnchor);
          if (target != null) {
            q21.b(start, target, this.b.L[0].e());
            q21.b(end, start, dimension.g);
          }
          return;
        }
        gt rightAnchor = anchors[1];
        if (rightAnchor.f != null) {
          Vy target = q21.h(rightAnchor);
          if (target != null) {
            q21.b(end, target, -this.b.L[1].e());
            q21.b(start, end, -dimension.g);
          }
          return;
        }
        // With no horizontal anchor, start is placed at the parent's start plus widget.p(), as
        // long as the widget is not a BS and j(7) has no target.
        if (!(current instanceof BS) && current.P != null && current.j(7).f == null) {
          vt owner = this.b;
          q21.b(start, owner.P.d.h, owner.p());
          q21.b(end, start, dimension.g);
        }
        return;
      }
    }

    if (d == matchConstraint) {
      vt current = this.b;
      int matchConstraintDefault = current.l;
      // These additions fill l and k lists in pairs, such as dimension.l gaining the vertical size
      // while that size's k gains dimension; widget.l 2 ties dimension to the parent, and 3 ties
      // it to the paired run.
      if (matchConstraintDefault != 2) {
        if (matchConstraintDefault == 3) {
          // When widget.m is also 3, start, end, both vertical ends and dimension all get this as
          // their a, and u() and v() decide which links are added.
          if (current.m == 3) {
            start.a = this;
            end.a = this;
            q21 verticalRun = current.e;
            verticalRun.h.a = this;
            verticalRun.i.a = this;
            dimension.a = this;
            if (current.v()) {
              dimension.l.add(this.b.e.e);
              this.b.e.e.k.add(dimension);
              q21 otherRun = this.b.e;
              otherRun.e.a = this;
              dimension.l.add(otherRun.h);
              dimension.l.add(this.b.e.i);
              this.b.e.h.k.add(dimension);
              this.b.e.i.k.add(dimension);
            } else if (this.b.u()) {
              this.b.e.e.l.add(dimension);
              dimension.k.add(this.b.e.e);
            } else {
              this.b.e.e.l.add(dimension);
            }
          } else {
            Vy verticalDimension = current.e.e;
            dimension.l.add(verticalDimension);
            verticalDimension.k.add(dimension);
            this.b.e.h.k.add(dimension);
            this.b.e.i.k.add(dimension);
            dimension.b = true;
            dimension.k.add(start);
            dimension.k.add(end);
            start.l.add(dimension);
            end.l.add(dimension);
          }
        }
      } else {
        vt parent = current.P;
        if (parent != null) {
          Vy parentDimension = parent.e.e;
          dimension.l.add(parentDimension);
          parentDimension.k.add(dimension);
          dimension.b = true;
          dimension.k.add(start);
          dimension.k.add(end);
        }
      }
    }

    vt current = this.b;
    gt[] anchors = current.L;
    gt leftAnchor = anchors[0];
    gt leftTarget = leftAnchor.f;
    // With both anchors connected and u() false, both targets register this run and j becomes 4;
    // otherwise the free end is linked through c with +1 or -1 relative to the placed end.
    if (leftTarget != null && anchors[1].f != null) {
      if (current.u()) {
        start.f = this.b.L[0].e();
        end.f = -this.b.L[1].e();
      } else {
        Vy startTarget = q21.h(this.b.L[0]);
        Vy endTarget = q21.h(this.b.L[1]);
        startTarget.b(this);
        endTarget.b(this);
        this.j = 4;
      }
    } else if (leftTarget != null) {
      Vy target = q21.h(leftAnchor);
      if (target != null) {
        q21.b(start, target, this.b.L[0].e());
        c(end, start, 1, dimension);
      }
    } else {
      gt rightAnchor = anchors[1];
      if (rightAnchor.f != null) {
        Vy target = q21.h(rightAnchor);
        if (target != null) {
          q21.b(end, target, -this.b.L[1].e());
          c(start, end, -1, dimension);
        }
      } else if (!(current instanceof BS)) {
        // With no anchors, start is placed at the parent's start plus current.p().
        vt parent = current.P;
        if (parent != null) {
          q21.b(start, parent.d.h, current.p());
          c(end, start, 1, dimension);
        }
      }
    }
  }

  @Override
  public final void e() {
    Vy start = this.h;
    if (start.j) {
      // Copies the start position into widget.U only once start has j set.
      b.U = start.g;
    }
  }

  @Override
  public final void f() {
    // Clears c, resets start, end and dimension through their c() methods, and clears g.
    c = null;
    h.c();
    i.c();
    e.c();
    g = false;
  }

  @Override
  public final boolean k() {
    // Returns false only for a MATCH_CONSTRAINT run whose widget.l is not 0.
    if (d == ut.MATCH_CONSTRAINT) {
      return b.l == 0;
    }
    return true;
  }

  /**
   * Unlike f(), this also clears j on start, end and dimension and leaves c unchanged.
   */
  public final void n() {
    g = false;
    Vy start = this.h;
    start.c();
    start.j = false;
    Vy end = this.i;
    end.c();
    end.j = false;
    e.j = false;
  }

  @Override
  public final String toString() {
    // Labels the run with widget.d0.
    return "HorizontalRun " + b.d0;
  }
}
