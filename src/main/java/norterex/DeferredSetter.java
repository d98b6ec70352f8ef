package norterex;

class DeferredSetter implements Runnable {

   DeferredSetter(final OptionHandler caseHandler, final OptionKey option, final Boolean flag) {
      owner = caseHandler;
      this.option = option;
      this.value = flag;
   }

   public void run() {
      owner.setOption(option, value);
   }

   final OptionHandler owner;
   final OptionKey option;
   final Boolean value;
}
